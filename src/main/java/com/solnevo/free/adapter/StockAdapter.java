/*
 * Binds stock entries to a list of product cards. setDatas replaces the adapter's own copy of the
 * list, and onBindViewHolder fills the image, name, product number, warehouse, quantity and cost
 * price for each position. Two constructor flags, isCost and isChange, decide on every bind
 * whether the cost price and the change icon are visible. Three optional listeners, for a row tap,
 * a row long press and the change icon, each receive the bound position and are looked up when the
 * event fires.
 */
package com.solnevo.free.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnevo.free.R;
import com.solnevo.free.bean.StockBean;
import com.solnevo.free.picasso.PicassoUtil;
import com.solnevo.free.picasso.TopRoundTransform;
import com.solnevo.free.utils.ConvertUtil;

import java.util.ArrayList;
import java.util.List;

public class StockAdapter extends RecyclerView.Adapter<StockAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<StockBean> datas;
   private onClickItemListener onClickItemListener;
    private onClickChangeListener onClickChangeListener;
   private onLongclickItemListener onLongclickItemListener;
    /**
     * isCost and isChange take effect only when equal to 1; any other value hides the cost price
     * or the change icon respectively.
     */
    private int isCost;
    private int isChange;

    public void setOnClickItemListener(StockAdapter.onClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public void setOnLongclickItemListener(StockAdapter.onLongclickItemListener onLongclickItemListener) {
        this.onLongclickItemListener = onLongclickItemListener;
    }
    public void setOnClickChangeListener(StockAdapter.onClickChangeListener onClickChangeListener) {
        this.onClickChangeListener = onClickChangeListener;
    }
    public StockAdapter(Context context, int isCost, int isChange) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.isCost=isCost;
        this.isChange=isChange;
        datas = new ArrayList<>();
    }

    /**
     * The items are copied into the adapter's own list, so later edits to the caller's list show
     * only after another call; a null argument makes addAll throw.
     */
    public void setDatas(List<StockBean> data) {
        datas.clear();
        datas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_stock, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Entries are used without a null check, so the list must hold no null items.
        final StockBean stockBean = datas.get(position);
        if (!TextUtils.isEmpty(stockBean.getSmallPhoto())) {
            // The image address is a fixed base path followed by the bean's small-photo name. The
            // no-image icon shows while the image loads and again if loading fails.
            // TopRoundTransform with 2 reshapes the image before display, and noFade skips
            // Picasso's fade-in.
            PicassoUtil.getPicasso().load("http://images.example:8080//imgs/"+ stockBean.getSmallPhoto())
                    .placeholder(R.mipmap.icon_no_image)
                    .error(R.mipmap.icon_no_image)
                    .transform(new TopRoundTransform(context,2))
                    .noFade()
                    .into(holder.ivProduct);
        }else {
            // A load still on its way for a recycled holder would replace the icon later.
            PicassoUtil.getPicasso().cancelRequest(holder.ivProduct);
            holder.ivProduct.setImageResource(R.mipmap.icon_no_image);
        }
        // Each text field is reset to empty when the bean has nothing for it, so recycled cards
        // never keep a previous product's text.
        if (!TextUtils.isEmpty(stockBean.getProductName())) {
            holder.tvName.setText(stockBean.getProductName());
        }else {
            holder.tvName.setText("");
        }
        if (!TextUtils.isEmpty(stockBean.getProductNum())) {
            holder.tvProductNum.setText(stockBean.getProductNum());
        }else {
            holder.tvProductNum.setText("");
        }
        if (!TextUtils.isEmpty(stockBean.getWarehouseName())) {
            holder.tvWarehouse.setText(stockBean.getWarehouseName());
        }else {
            holder.tvWarehouse.setText("");
        }
        // Concatenating with an empty string passes a String to setText, never an int that setText
        // would read as a string resource id.
        holder.tvQuantity.setText(""+stockBean.getStockQuantity());
        if (isCost==1){
            holder.tvCostPrice.setVisibility(View.VISIBLE);
        }else {
            holder.tvCostPrice.setVisibility(View.GONE);
        }
        if (isChange==1){
            holder.ivChange.setVisibility(View.VISIBLE);
        }else {
            holder.ivChange.setVisibility(View.GONE);
        }
        // The cost price text is filled even while it is hidden, with a ￥ prefix and two decimals
        // from ConvertUtil.
        holder.tvCostPrice.setText("￥"+ConvertUtil.getTwoDecimalToString(stockBean.getCostPrice().doubleValue()));
       // Taps and long presses on the whole card go to the item listeners, while the change icon
       // below has its own handler and reports separately.
       holder.llStock.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               if (onClickItemListener!=null){
                   onClickItemListener.onClick(position);
               }
           }
       });
       holder.llStock.setOnLongClickListener(new View.OnLongClickListener() {
           @Override
           public boolean onLongClick(View view) {
               if (onLongclickItemListener!=null){
                   onLongclickItemListener.onClick(position);
               }
               // A long press that a listener took is consumed, so no click follows on release.
               return onLongclickItemListener!=null;
           }
       });
        holder.ivChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickChangeListener!=null){
                    onClickChangeListener.onClick(position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Each view is looked up once when a row is inflated, so binding never searches the view tree
     * again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
       LinearLayout llStock;
        TextView tvName;
        TextView tvProductNum;
        TextView tvQuantity;
        TextView tvWarehouse;
        TextView tvCostPrice;
        ImageView ivChange;
        ImageView ivProduct;

        public ViewHolder(View view) {
            super(view);
            llStock = (LinearLayout) view.findViewById(R.id.ll_stock);
           tvName = (TextView) view.findViewById(R.id.tv_name);
            tvProductNum = (TextView) view.findViewById(R.id.tv_product_num);
            tvQuantity = (TextView) view.findViewById(R.id.tv_quantity);
            tvWarehouse = (TextView) view.findViewById(R.id.tv_warehouse);
            tvCostPrice = (TextView) view.findViewById(R.id.tv_cost_price);
            ivChange = (ImageView)view.findViewById(R.id.iv_change);
            ivProduct = (ImageView) view.findViewById(R.id.iv_product);

        }
    }
   /**
    * Called with the position of the tapped card.
    */
   public interface onClickItemListener {
        void onClick(int position);
    }
    /**
     * Its method is named onClick, but it is called from the card's long-press handler.
     */
    public interface onLongclickItemListener {
        void onClick(int position);
    }
    /**
     * Called with the position when the change icon is tapped; the icon only shows when isChange
     * is 1.
     */
    public interface onClickChangeListener {
        void onClick(int position);
    }
}
