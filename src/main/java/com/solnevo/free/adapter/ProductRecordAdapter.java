/*
 * Shows a list of products in a RecyclerView, one row per ProductBean, with a thumbnail loaded
 * through Picasso and five text fields. Callers hand in a list through setDatas, which copies it
 * into the adapter's own list and redraws. RecyclerView then calls onCreateViewHolder to inflate
 * rows and onBindViewHolder to fill them. Taps and long presses on a row are passed, as the row's
 * position, to whichever item listener has been set; with no listener set they do nothing.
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
import com.solnevo.free.bean.ProductBean;
import com.solnevo.free.picasso.PicassoUtil;
import com.solnevo.free.picasso.TopRoundTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品记录adapter
 */
public class ProductRecordAdapter extends RecyclerView.Adapter<ProductRecordAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Owned by the adapter and never replaced; setDatas empties and refills it, so getItemCount
     * and onBindViewHolder always read the same list object.
     */
    private List<ProductBean> datas;
    private onClickItemListener onClickItemListener;

    public interface onClickItemListener {
        void onClick(int position);
    }

    public interface onClickChangeListener {
        void onClick(int position);
    }

    private onLongclickItemListener onLongclickItemListener;

    public interface onLongclickItemListener {
        void onClick(int position);
    }

    public void setOnClickItemListener(ProductRecordAdapter.onClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public void setOnLongclickItemListener(ProductRecordAdapter.onLongclickItemListener onLongclickItemListener) {
        this.onLongclickItemListener = onLongclickItemListener;
    }

    public ProductRecordAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        datas = new ArrayList<>();
    }

    /**
     * Copies the entries rather than keeping the caller's list, so later edits to that list show
     * only after another setDatas call. An empty list clears every row; a null list makes addAll
     * throw a NullPointerException after the old entries have already been removed.
     */
    public void setDatas(List<ProductBean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public ProductRecordAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets the row use the RecyclerView's layout params without being added to
        // it, since RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_product_record, parent, false);
        return new ProductRecordAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductRecordAdapter.ViewHolder holder, int position) {
        ProductBean bean = datas.get(position);
        // Only a non-empty file name starts a load, appended to a fixed image-server path. The
        // icon shows while loading and again on failure, and noFade skips Picasso's fade-in.
        if (!TextUtils.isEmpty(bean.getSmallPhoto())) {
            PicassoUtil.getPicasso().load("http://img-host.example:8080//imgs/" + bean.getSmallPhoto())
                    .placeholder(R.mipmap.icon_no_image)
                    .error(R.mipmap.icon_no_image)
                    .transform(new TopRoundTransform(context, 2))
                    .noFade()
                    .into(holder.ivProduct);
        } else {
            // A load still on its way for a recycled holder would replace the icon later.
            PicassoUtil.getPicasso().cancelRequest(holder.ivProduct);
            holder.ivProduct.setImageResource(R.mipmap.icon_no_image);
        }
        // Each field is set in both branches because holders are recycled: without the
        // empty-string branch, a row reused for a bean with no name would keep the previous bean's
        // text.
        if (!TextUtils.isEmpty(bean.getProductName())) {
            holder.tvProductName.setText(bean.getProductName());
        } else {
            holder.tvProductName.setText("");
        }
        if (!TextUtils.isEmpty(bean.getProductNum())) {
            holder.tvProductNum.setText(bean.getProductNum());
        } else {
            holder.tvProductNum.setText("");
        }
        if (!TextUtils.isEmpty(bean.getType())) {
            holder.tvType.setText(bean.getType());
        } else {
            holder.tvType.setText("");
        }
        if (!TextUtils.isEmpty(bean.getProductTypeName())) {
            holder.tvProducttypeName.setText(bean.getProductTypeName());
        } else {
            holder.tvProducttypeName.setText("");
        }
        if (!TextUtils.isEmpty(bean.getSupplierName())) {
            holder.tvSupplier.setText(bean.getSupplierName());
        } else {
            holder.tvSupplier.setText("");
        }
        // The listeners capture the position of this bind; setDatas calls notifyDataSetChanged,
        // which rebinds the visible rows and so refreshes these values.
        holder.llProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    onClickItemListener.onClick(position);
                }
            }
        });
        holder.llProduct.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onLongclickItemListener != null) {
                    onLongclickItemListener.onClick(position);
                }
                // A long press that a listener took is consumed, so no click follows on release.
                return onLongclickItemListener != null;
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Looks up the row's views once when the row is inflated, so each bind reuses them instead of
     * searching the view tree.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llProduct;
        private TextView tvProductName, tvProductNum, tvType, tvProducttypeName, tvSupplier;
        private ImageView ivProduct;

        public ViewHolder(View view) {
            super(view);
            llProduct = view.findViewById(R.id.ll_product);
            tvProductName = view.findViewById(R.id.tv_product_name);
            tvProductNum = view.findViewById(R.id.tv_product_num);
            tvType = view.findViewById(R.id.tv_type);
            tvProducttypeName = view.findViewById(R.id.tv_producttype_name);
            tvSupplier = view.findViewById(R.id.tv_supplier);
            ivProduct = view.findViewById(R.id.iv_product);
        }
    }
}
