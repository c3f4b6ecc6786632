/*
 * Shows stock entries in a warning list. Each row holds a product image, name, product number,
 * warehouse, current quantity, and the minimum and maximum safe stock. setDatas copies the given
 * items into the adapter's own list and rebinds every row. No listeners are set, so rows are
 * display only.
 */
package com.solnevo.free.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnevo.free.R;
import com.solnevo.free.bean.StockBean;
import com.solnevo.free.picasso.PicassoUtil;
import com.solnevo.free.picasso.TopRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class StockWarningAdapter extends RecyclerView.Adapter<StockWarningAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<StockBean> datas;
    public StockWarningAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        datas = new ArrayList<>();
    }

    /**
     * A null argument makes addAll throw, and edits to the caller's list show only after another
     * call, because the items are copied.
     */
    public void setDatas(List<StockBean> data) {
        datas.clear();
        datas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_stockwarn, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Entries are used without a null check, so the list must hold no null items.
        final StockBean stockBean = datas.get(position);
        // The image address is a fixed base path plus the bean's small-photo name, with the
        // no-image icon as placeholder and error image. TopRoundTransform with 2 reshapes the
        // image before display.
        if (!TextUtils.isEmpty(stockBean.getSmallPhoto())) {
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
        // A null or empty value is written as an empty string, so a recycled row never keeps
        // another product's text.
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
        if (!TextUtils.isEmpty(stockBean.getProductNum())) {
            holder.tvProductNum.setText(stockBean.getProductNum());
        }else {
            holder.tvProductNum.setText("");
        }
        if (!TextUtils.isEmpty(stockBean.getWarehouseName())) {
            holder.tvWarehouseName.setText(stockBean.getWarehouseName());
        }else {
            holder.tvWarehouseName.setText("");
        }
        // Concatenating with an empty string passes a String to setText, never an int that would
        // be read as a resource id.
        holder.tvQuantity.setText(""+stockBean.getStockQuantity());
        // The safe-stock bounds are printed as they come, with no comparison against the quantity
        // in this adapter.
        holder.tvMinSafeStock.setText(""+stockBean.getMinSafeStock());
        holder.tvMaxSafeStock.setText(""+stockBean.getMaxSafeStock());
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
        TextView tvName;
        TextView tvProductNum;
        TextView tvMinSafeStock;
        TextView tvMaxSafeStock;
        TextView tvWarehouseName;
        TextView tvQuantity;
        ImageView ivProduct;

        public ViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvProductNum = (TextView) view.findViewById(R.id.tv_product_num);
            tvMinSafeStock = (TextView) view.findViewById(R.id.tv_min_safe_stock);
            tvMaxSafeStock = (TextView) view.findViewById(R.id.tv_max_safe_stock);
            tvWarehouseName = (TextView) view.findViewById(R.id.tv_warehouse_name);
            tvQuantity = (TextView) view.findViewById(R.id.tv_quantity);
            ivProduct = (ImageView) view.findViewById(R.id.iv_product);
        }
    }

}
