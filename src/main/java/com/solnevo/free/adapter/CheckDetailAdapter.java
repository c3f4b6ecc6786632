/*
 * Lists the CheckDetailBean lines of a stock count in a RecyclerView. Each row shows a product
 * image loaded through PicassoUtil, the name, number, current and counted quantities and,
 * depending on two constructor flags, the difference in quantity and in value. activityType and
 * isCost are fixed for the adapter's life and decide on every bind which difference views are
 * visible. setDatas replaces the list and redraws, the ViewHolder caches the row views, and row
 * taps and long presses are reported by position to optional listeners.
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
import com.solnevo.free.bean.CheckDetailBean;
import com.solnevo.free.picasso.PicassoUtil;
import com.solnevo.free.picasso.TopRoundTransform;
import com.solnevo.free.utils.ConvertUtil;

import java.util.ArrayList;
import java.util.List;

public class CheckDetailAdapter extends RecyclerView.Adapter<CheckDetailAdapter.ViewHolder> {

    private Context context;
    private List<CheckDetailBean> datas;    //数据源
    private LayoutInflater inflater;    //取布局
    /**
     * Fixed at construction; 0 shows the difference block, and any other value hides it.
     */
    private int activityType;
    /**
     * Fixed at construction; only 1 shows the value difference, and any other value hides it.
     */
    private int isCost;

    private CheckDetailAdapter.onClickItemListener onClickItemListener;

    public void setOnClickItemListener(CheckDetailAdapter.onClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    private CheckDetailAdapter.onLongclickItemListener onLongclickItemListener;

    public void setOnLongclickItemListener(CheckDetailAdapter.onLongclickItemListener onLongclickItemListener) {
        this.onLongclickItemListener = onLongclickItemListener;
    }

    /**
     * Both flags are read on every bind and cannot be changed later, so switching modes needs a
     * new adapter.
     */
    public CheckDetailAdapter(Context context,int activityType,int isCost) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.activityType = activityType;
        this.isCost = isCost;
        datas = new ArrayList<>();
    }

    /**
     * 设置新的数据源，刷新Adapter
     */
    public void setDatas(List<CheckDetailBean> list) {
        // Copies the given lines into the adapter's own list and redraws all rows; a null list
        // makes addAll throw.
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    @Override public CheckDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_check_detail, parent, false);
        return new CheckDetailAdapter.ViewHolder(view);
    }

    @Override public void onBindViewHolder(final CheckDetailAdapter.ViewHolder holder, final int position) {
        CheckDetailBean bean = datas.get(position);
        if(!TextUtils.isEmpty(bean.getSmallPhoto())){
            // The photo name is appended to a fixed image path. The placeholder shows while
            // loading, the same icon replaces a failed load, and noFade draws the result without a
            // fade-in.
            PicassoUtil.getPicasso().load("http://img.example:8080//imgs/" + bean.getSmallPhoto()).placeholder(R.mipmap.icon_no_image)
                    .error(R.mipmap.icon_no_image)
                    .transform(new TopRoundTransform(context,2))
                    .noFade()
                    .into(holder.ivProduct);
        }else {
            // Without a photo the icon is set directly, so a recycled row does not keep the
            // previous product's image.
            // A load still on its way for a recycled holder would replace the icon later.
            PicassoUtil.getPicasso().cancelRequest(holder.ivProduct);
            holder.ivProduct.setImageResource(R.mipmap.icon_no_image);
        }

        if(!TextUtils.isEmpty(bean.getProductName())){
            holder.tvName.setText(bean.getProductName());
        }else {
            holder.tvName.setText("");
        }

        if(!TextUtils.isEmpty(bean.getProductNum())){
            holder.tvNum.setText("编号:"+bean.getProductNum());
        }else {
            holder.tvNum.setText("");
        }

        // Quantities are written as they come, without formatting, and are set on every bind since
        // they are not checked for empty.
        holder.tvNowQuantity.setText("当前库存:"+bean.getNowQuantity());
        holder.tvCheckQuantity.setText("盘点库存:"+bean.getCheckQuantity());

        // isCost decides only whether the value line is visible; its text is still computed below
        // whenever activityType is 0.
        if(isCost==1){
            holder.tvDifferPrice.setVisibility(View.VISIBLE);
        }else {
            holder.tvDifferPrice.setVisibility(View.GONE);
        }

        // The difference is counted minus current, so a gain is positive and a loss negative. For
        // example, current 10 and counted 7 give -3, and at a price of 2.5 the value passed to
        // ConvertUtil.getTwoDecimalToString is 2.5 * -3 = -7.5.
        if(activityType == 0){
            holder.llDiffer.setVisibility(View.VISIBLE);
            holder.tvDifferPrice.setText("盈亏金额:"+ ConvertUtil.getTwoDecimalToString(bean.getNowPrice() * (bean.getCheckQuantity() - bean.getNowQuantity())));
            holder.tvDifferQuantity.setText("盈亏库存:"+ (bean.getCheckQuantity() - bean.getNowQuantity()) );
        }else {
            holder.llDiffer.setVisibility(View.GONE);
        }

        // Handlers read the listener fields when the gesture happens and report the position this
        // row was bound at.
        holder.llcheck.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (null != onClickItemListener) {
                    onClickItemListener.onClick(position);
                }
            }
        });
        holder.llcheck.setOnLongClickListener(new View.OnLongClickListener() {
            @Override public boolean onLongClick(View v) {
                if (null != onLongclickItemListener) {
                    onLongclickItemListener.onClick(position);
                }
                // A long press that a listener took is consumed, so no click follows on release.
                return null != onLongclickItemListener;
            }
        });
    }

    @Override public int getItemCount() {
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView tvNum;
        TextView tvNowQuantity;
        TextView tvCheckQuantity;
        TextView tvDifferPrice;
        TextView tvDifferQuantity;
        ImageView ivProduct;
        LinearLayout llDiffer;
        LinearLayout llcheck;

        /**
         * Looks up each row view once per inflation, so binding then only sets text, images and
         * visibility.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            llDiffer = (LinearLayout) itemView.findViewById(R.id.ll_differ);
            llcheck = (LinearLayout) itemView.findViewById(R.id.ll_check);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvNum = (TextView) itemView.findViewById(R.id.tv_num);
            tvNowQuantity = (TextView) itemView.findViewById(R.id.tv_now_quantity);
            tvCheckQuantity = (TextView) itemView.findViewById(R.id.tv_check_quantity);
            tvDifferPrice = (TextView) itemView.findViewById(R.id.tv_differ_price);
            tvDifferQuantity = (TextView) itemView.findViewById(R.id.tv_differ_quantity);
            ivProduct = (ImageView) itemView.findViewById(R.id.iv_product);
        }
    }

    /**
     * Callbacks carry only the row index into the list last passed to setDatas.
     */
    public interface onClickItemListener{
        void onClick(int position);
    }
    public interface onLongclickItemListener{
        void onClick(int position);
    }
}
