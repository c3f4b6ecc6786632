/*
 * Lists sale line items in a RecyclerView, one row per bean, each with a product image, name,
 * product number, unit price, quantity and a total computed as quantity times price. setDatas
 * copies the caller's entries into the adapter's own list and redraws the rows. onBindViewHolder
 * then fills each row by position. Images load through the shared Picasso instance from a fixed
 * base address plus the bean's photo name, with a fallback icon when there is none. Optional click
 * and long-click listeners live in fields and are looked up only when a row is touched, so setting
 * them at any time takes effect.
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
import com.solnevo.free.bean.SaleDetailBean;
import com.solnevo.free.picasso.PicassoUtil;
import com.solnevo.free.picasso.TopRoundTransform;
import com.solnevo.free.utils.ConvertUtil;

import java.util.ArrayList;
import java.util.List;

public class SaleDetailAdapter extends RecyclerView.Adapter<SaleDetailAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Created empty in the constructor and only refilled in place, so position lookups never meet
     * a null list.
     */
    private List<SaleDetailBean> datas;

    public void setOnClickItemListener(SaleDetailAdapter.onClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    /**
     * Checked inside the row's click handler rather than at bind time; leaving it null makes row
     * taps do nothing.
     */
    private onClickItemListener onClickItemListener;

    public void setOnLongclickItemListener(SaleDetailAdapter.onLongclickItemListener onLongclickItemListener) {
        this.onLongclickItemListener = onLongclickItemListener;
    }

    private onLongclickItemListener onLongclickItemListener;

    public SaleDetailAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.datas = new ArrayList<>();
    }

    /**
     * The entries are copied, so the caller may keep changing its own list without affecting the
     * rows. notifyDataSetChanged then rebinds the visible rows. A null argument throws
     * NullPointerException from addAll once the old rows are already gone.
     */
    public void setDatas(List<SaleDetailBean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public SaleDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is given only for layout params; attachToRoot is false because RecyclerView
        // adds the row itself.
        View view =inflater.inflate(R.layout.item_sale_detail, parent, false);
        return new SaleDetailAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SaleDetailAdapter.ViewHolder holder, final int position) {
        // Entries must not be null: this list has no null check and the bean is used right away.
        SaleDetailBean saleDetailBean = datas.get(position);
        if (!TextUtils.isEmpty(saleDetailBean.getSmallPhoto())) {
            // The placeholder shows while loading and the same icon replaces a failed load; noFade
            // makes the image appear without Picasso's fade-in.
            PicassoUtil.getPicasso().load("http://img.shop.example:8080//imgs/" + saleDetailBean.getSmallPhoto())
                    .placeholder(R.mipmap.icon_no_image)
                    .error(R.mipmap.icon_no_image)
                    .transform(new TopRoundTransform(context, 2))
                    .noFade()
                    .into(holder.ivProduct);
        } else {
            // Setting the icon here also replaces an image left by a recycled holder.
            // A load still on its way for a recycled holder would replace the icon later.
            PicassoUtil.getPicasso().cancelRequest(holder.ivProduct);
            holder.ivProduct.setImageResource(R.mipmap.icon_no_image);
        }
        // Each text has an else branch that sets "", so a reused holder never keeps the previous
        // row's name or number; TextUtils.isEmpty covers null as well as "".
        if (!TextUtils.isEmpty(saleDetailBean.getProductName())) {
            holder.tvName.setText(saleDetailBean.getProductName());
        } else {
            holder.tvName.setText("");

        }
        if (!TextUtils.isEmpty(saleDetailBean.getProductNum())) {
            // The number gets its label only when present, so an empty number leaves the whole
            // line blank instead of a bare label.
            holder.tvNum.setText("编号:" + saleDetailBean.getProductNum());
        } else {
            holder.tvNum.setText("");
        }
        // The unit price is printed raw, while the total below goes through ConvertUtil.
        holder.tvPrice.setText("价格:￥" + saleDetailBean.getSalePrice());
        holder.tvNumber.setText("数量:" +saleDetailBean.getSaleQuantity());
        // The total is computed here, not read from the bean: quantity 3 at price 12 passes 36 to
        // ConvertUtil for display.
        holder.tvPdamount.setText("总金额:￥" + ConvertUtil.getTwoDecimalToString(saleDetailBean.getSaleQuantity() * saleDetailBean.getSalePrice()));
        // A new listener per bind captures this bind's position, which indexes the list last
        // passed to setDatas.
        holder.llSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onClickItemListener!=null){
                    onClickItemListener.onClick(position);
                }
            }
        });
        holder.llSale.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(onLongclickItemListener!=null){
                    onLongclickItemListener.onClick(position);
                }
                // A long press that a listener took is consumed, so no click follows on release.
                return onLongclickItemListener!=null;
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Holds the row's views, found once when the row is inflated so binding does no lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvNum;
        private LinearLayout llSale;
        private TextView tvName;
        private ImageView ivProduct;
        private TextView tvNumber;
        private TextView tvPrice;
        private TextView tvPdamount;

        public ViewHolder(View itemView) {
            super(itemView);
            llSale = itemView.findViewById(R.id.ll_sale);
            tvName = itemView.findViewById(R.id.tv_name);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvNumber = itemView.findViewById(R.id.tv_number);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvPdamount = itemView.findViewById(R.id.tv_pdamount);
            ivProduct = itemView.findViewById(R.id.iv_product);
        }
    }

    /**
     * The position passed is the adapter position at bind time, usable as an index into the list
     * given to setDatas.
     */
    public interface onClickItemListener {
        void onClick(int position);
    }

    /**
     * Independent of onClickItemListener; its method is also called onClick and fires on a long
     * press.
     */
    public interface onLongclickItemListener {
        void onClick(int position);
    }
}
