/*
 * Shows products in a RecyclerView. setDatas fills the adapter's own list, onCreateViewHolder
 * inflates item_product, and onBindViewHolder loads the photo through the shared Picasso instance.
 * The bind then writes five text fields, four of them labelled, and wires the row and change-icon
 * taps to optional listeners. Each bind overwrites every view it touches, the image included, so a
 * recycled holder shows nothing from its former row.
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
 * Product rows with photo, click and change callbacks. The change icon shows only when isChange
 * is 1. The photo comes from the image host by smallPhoto, icon_no_image while loading, on failure
 * and when there is none.
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {
    /**
     * Kept because a TopRoundTransform is built from it on every photo load.
     */
    private Context context;
    private LayoutInflater inflater;
    private List<ProductBean> datas;
    private onClickItemListener onClickItemListener;
    private onClickChangeListener onClickChangeListener;
    private int isChange;

    public void setOnClickItemListener(ProductAdapter.onClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public void setOnClickChangeListener(ProductAdapter.onClickChangeListener onClickChangeListener) {
        this.onClickChangeListener = onClickChangeListener;
    }

    /**
     * isChange is the user's productAuthority: 1 shows the change icon on every row, any other
     * value hides it.
     */
    public ProductAdapter(Context context, int isChange) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        datas = new ArrayList<>();
        this.isChange = isChange;
    }

    /**
     * Copies the entries into the adapter's own list and rebinds every row. data must not be null.
     */
    public void setDatas(List<ProductBean> data) {
        datas.clear();
        datas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_product, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ProductBean bean = datas.get(position);
        if (!TextUtils.isEmpty(bean.getSmallPhoto())) {
            // The photo is requested only for a non-empty smallPhoto, which is appended to a fixed
            // path. The placeholder and the error image are both icon_no_image, TopRoundTransform
            // is applied with argument 2, and noFade sets the bitmap without animation. Calling
            // into on the holder's view replaces any earlier request for that view.
            PicassoUtil.getPicasso().load("http://img.shop.example:8080//imgs/" + bean.getSmallPhoto())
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
        // The name is shown bare. The four fields below keep their label prefix even when the
        // value is empty, so the row always shows its labels.
        if (!TextUtils.isEmpty(bean.getProductName())) {
            holder.tvProductName.setText(bean.getProductName());
        } else {
            holder.tvProductName.setText("");
        }
        // Example: productNum "A01" shows as 编号:A01, while null or "" shows 编号: alone.
        if (!TextUtils.isEmpty(bean.getProductNum())) {
            holder.tvProductNum.setText("编号:" + bean.getProductNum());
        } else {
            holder.tvProductNum.setText("编号:");
        }
        if (!TextUtils.isEmpty(bean.getType())) {
            holder.tvType.setText("型号:" + bean.getType());
        } else {
            holder.tvType.setText("型号:");
        }
        if (!TextUtils.isEmpty(bean.getProductTypeName())) {
            holder.tvProducttypeName.setText("类型:" + bean.getProductTypeName());
        } else {
            holder.tvProducttypeName.setText("类型:");
        }
        if (!TextUtils.isEmpty(bean.getSupplierName())) {
            holder.tvSupplier.setText("供应商:" + bean.getSupplierName());
        } else {
            holder.tvSupplier.setText("供应商:");
        }
        // Both branches set visibility because holders are recycled.
        if (isChange == 1) {
            holder.ivChange.setVisibility(View.VISIBLE);
        } else {
            holder.ivChange.setVisibility(View.GONE);
        }
        // position is the index at bind time; setDatas rebinds all rows via notifyDataSetChanged,
        // so taps after a refresh report indexes into the new list. The listener field is read
        // when the click happens, so a listener set after binding still receives taps.
        holder.ivChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickChangeListener != null) {
                    onClickChangeListener.onClick(position);
                }
            }
        });
        // The whole ll_product row is the item tap target; a tap on the change icon is taken by
        // the icon's own click listener instead.
        holder.llProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    onClickItemListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Caches the eight row views found in item_product so binds do no lookups. Each cast assumes
     * the matching view type in that layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llProduct;
        private ImageView ivProduct;
        private TextView tvProductName;
        private TextView tvProductNum;
        private TextView tvType;
        private TextView tvProducttypeName;
        private TextView tvSupplier;
        private ImageView ivChange;

        public ViewHolder(View view) {
            super(view);
            llProduct = (LinearLayout) view.findViewById(R.id.ll_product);
            ivProduct = (ImageView) view.findViewById(R.id.iv_product);
            tvProductName = (TextView) view.findViewById(R.id.tv_product_name);
            tvProductNum = (TextView) view.findViewById(R.id.tv_product_num);
            tvType = (TextView) view.findViewById(R.id.tv_type);
            tvProducttypeName = (TextView) view.findViewById(R.id.tv_producttype_name);
            tvSupplier = (TextView) view.findViewById(R.id.tv_supplier);
            ivChange = (ImageView) view.findViewById(R.id.iv_change);
        }
    }

    /**
     * Receives the tapped row's index into the list last given to setDatas.
     */
    public interface onClickItemListener {
        void onClick(int position);
    }

    /**
     * Called with the row index when its change icon is tapped. This can only happen while
     * isChange is 1, because the icon is GONE otherwise.
     */
    public interface onClickChangeListener {
        void onClick(int position);
    }
}
