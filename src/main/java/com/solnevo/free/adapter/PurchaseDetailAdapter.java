/*
 * Lists the line items of a purchase, one row per PurchaseDetailBean with a Picasso thumbnail,
 * product name and number, unit price, quantity and line total. setDatas copies the given list in
 * and redraws. onBindViewHolder fills each row and forwards row taps and long presses, as the
 * position, to the listeners. Those listener fields and setters are typed with SaleDetailAdapter's
 * interfaces, so callers pass implementations of SaleDetailAdapter.onClickItemListener and
 * SaleDetailAdapter.onLongclickItemListener.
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
import com.solnevo.free.bean.PurchaseDetailBean;
import com.solnevo.free.picasso.PicassoUtil;
import com.solnevo.free.picasso.TopRoundTransform;
import com.solnevo.free.utils.ConvertUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 进货明细adapter
 */
public class PurchaseDetailAdapter extends RecyclerView.Adapter<PurchaseDetailAdapter.ViewHolder> {
    /**
     * Kept so each bind can build a TopRoundTransform for the thumbnail.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Owned by the adapter; setDatas clears and refills this same list.
     */
    private List<PurchaseDetailBean> datas;
    private SaleDetailAdapter.onClickItemListener onClickItemListener;

    public interface onClickItemListener {
        void onClick(int position);
    }

    private SaleDetailAdapter.onLongclickItemListener onLongclickItemListener;

    public interface onLongclickItemListener {
        void onClick(int position);
    }

    public void setOnClickItemListener(SaleDetailAdapter.onClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public void setOnLongclickItemListener(SaleDetailAdapter.onLongclickItemListener onLongclickItemListener) {
        this.onLongclickItemListener = onLongclickItemListener;
    }

    public PurchaseDetailAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        datas = new ArrayList<>();
    }

    /**
     * Copies the entries, so changes to the caller's list appear only after another call; a null
     * list makes addAll throw once the old entries are cleared.
     */
    public void setDatas(List<PurchaseDetailBean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public PurchaseDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_purchase_detail, parent, false);
        return new PurchaseDetailAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PurchaseDetailAdapter.ViewHolder holder, int position) {
        //根据position获取数据源中的数据
        PurchaseDetailBean bean = datas.get(position);
        // A load starts only for a non-empty file name, appended to a fixed image-server path; the
        // icon covers loading and failure, and noFade turns off Picasso's fade-in.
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
        if (!TextUtils.isEmpty(bean.getProductName())) {
            holder.tvName.setText(bean.getProductName());
        } else {
            holder.tvName.setText("");
        }
        // The prefix is written only with a number; otherwise the field is emptied so a recycled
        // row loses the previous item's label.
        if (!TextUtils.isEmpty(bean.getProductNum())) {
            holder.tvNum.setText("编号:" + bean.getProductNum());
        } else {
            holder.tvNum.setText("");
        }
        // Price and quantity are joined to their labels as they are; only the line total goes
        // through ConvertUtil.
        holder.tvPrice.setText("价格:￥" + bean.getPurchasePrice());
        holder.tvNumber.setText("数量:" + bean.getPurchaseQuantity());
        // The line total is computed here from the bean's two values: quantity 3 at price 2.5
        // gives 7.5, which is then formatted.
        holder.tvPdamount.setText("总金额:￥" + ConvertUtil.getTwoDecimalToString(bean.getPurchaseQuantity() * bean.getPurchasePrice()));
        // The captured position is the one from this bind; notifyDataSetChanged in setDatas
        // rebinds the visible rows so it stays current.
        holder.llPurchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    onClickItemListener.onClick(position);
                }
            }
        });
        holder.llPurchase.setOnLongClickListener(new View.OnLongClickListener() {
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
     * Finds the row's views once at inflation so every bind reuses them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llPurchase;
        private TextView tvName, tvNum, tvNumber, tvPrice, tvPdamount;
        private ImageView ivProduct;

        public ViewHolder(View view) {
            super(view);
            llPurchase = view.findViewById(R.id.ll_purchase);
            tvName = view.findViewById(R.id.tv_name);
            tvNum = view.findViewById(R.id.tv_num);
            tvNumber = view.findViewById(R.id.tv_number);
            tvPrice = view.findViewById(R.id.tv_price);
            tvPdamount = view.findViewById(R.id.tv_pdamount);
            ivProduct = view.findViewById(R.id.iv_product);
        }
    }
}
