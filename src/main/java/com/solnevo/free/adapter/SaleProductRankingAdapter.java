/*
 * Shows products as a ranked RecyclerView list, one row per bean. Each row carries the product
 * image, name, rank, total quantity, total price and a total gross profit line that appears only
 * when the constructor's cost flag is 1. setDatas copies the entries and triggers a redraw, and
 * onBindViewHolder fills each row by position. The position sets the rank number and picks one of
 * two background images for the top three and the rest. Images come through the shared Picasso
 * instance from a fixed base address plus the photo name. Optional click and long-click listeners
 * live in fields read at touch time.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnevo.free.R;
import com.solnevo.free.bean.SaleProductRankingBean;
import com.solnevo.free.picasso.PicassoUtil;
import com.solnevo.free.picasso.TopRoundTransform;
import com.solnevo.free.utils.ConvertUtil;

import java.util.ArrayList;
import java.util.List;

public class SaleProductRankingAdapter extends RecyclerView.Adapter<SaleProductRankingAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Owned by the adapter and never null; it stays empty, and the list shows no rows, until
     * setDatas is called.
     */
    private List<SaleProductRankingBean> datas;

    public void setOnClickItemListener(SaleProductRankingAdapter.onClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    /**
     * Looked up when a row is clicked, not captured at bind time, so a listener set after data
     * arrives still works for rows already shown.
     */
    private onClickItemListener onClickItemListener;

    public void setOnLongclickItemListener(SaleProductRankingAdapter.onLongclickItemListener onLongclickItemListener) {
        this.onLongclickItemListener = onLongclickItemListener;
    }

    private onLongclickItemListener onLongclickItemListener;

    /**
     * Set once in the constructor: 1 shows the tvAllml line, and every other value hides it on all
     * rows alike.
     */
    private int isCost;//是否可以看成本

    public SaleProductRankingAdapter(Context context, int isCost) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.datas = new ArrayList<>();
        this.isCost = isCost;
    }

    /**
     * Clears and refills the owned list, so the caller's list is copied rather than kept. A null
     * argument throws NullPointerException from addAll, after the old rows have already been
     * cleared.
     */
    public void setDatas(List<SaleProductRankingBean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public SaleProductRankingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false since RecyclerView attaches rows itself; parent only supplies
        // layout params.
        View view =inflater.inflate(R.layout.item_sale_product_ranking, parent, false);
        return new SaleProductRankingAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SaleProductRankingAdapter.ViewHolder holder, final int position) {
        SaleProductRankingBean saleProductRankingBean = datas.get(position);
        // A null entry returns before any view is touched, so the holder keeps whatever the
        // previous row bound to it showed, including its image and listeners.
        if(saleProductRankingBean==null){
            return;
        }
        if (!TextUtils.isEmpty(saleProductRankingBean.getSmallPhoto())) {
            // The placeholder icon shows during loading and again if the load fails; noFade skips
            // Picasso's fade-in.
            PicassoUtil.getPicasso().load("http://img.shop.example:8080//imgs/" + saleProductRankingBean.getSmallPhoto())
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
        // Setting "" in the else branch clears a name left by a recycled holder; TextUtils.isEmpty
        // is true for null and "".
        if (!TextUtils.isEmpty(saleProductRankingBean.getProductName())) {
            holder.tvName.setText(saleProductRankingBean.getProductName());
        } else {
            holder.tvName.setText("");
        }
        // Positions 0 to 2 get rank_1 and every later position gets rank_2, so the list must
        // already be in ranking order when passed to setDatas.
        if(position<3){
            holder.llLeft.setBackgroundResource(R.mipmap.rank_1);
        }else{
            holder.llLeft.setBackgroundResource(R.mipmap.rank_2);
        }
        // The rank is position + 1: the fourth row, position 3, shows rank 4 on a rank_2
        // background.
        holder.tvRanking.setText("第"+(position+1)+"名");
        holder.tvAllpuantity.setText("总销量:"+saleProductRankingBean.getAllQuantity());
        // getAllPrice and getAllMl are dereferenced with doubleValue, so both must be non-null in
        // every bean.
        holder.tvAllprice.setText("总售价:"+ConvertUtil.getTwoDecimalToString(saleProductRankingBean.getAllPrice().doubleValue()));
        holder.tvAllml.setText("总毛利:"+ConvertUtil.getTwoDecimalToString(saleProductRankingBean.getAllMl().doubleValue()));
        // Both visibility branches run on every bind because a holder may come from a row bound
        // earlier; the gross profit text is filled either way.
        if (isCost == 1) {
            holder.tvAllml.setVisibility(View.VISIBLE);
        } else {
            holder.tvAllml.setVisibility(View.GONE);
        }
        // Each bind installs a fresh listener holding this bind's position, an index into the list
        // last given to setDatas.
        holder.llSaleTanking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onClickItemListener!=null){
                    onClickItemListener.onClick(position);
                }
            }
        });
        holder.llSaleTanking.setOnLongClickListener(new View.OnLongClickListener() {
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
     * Caches the row's views, found once at inflation, so binding only assigns values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llSaleTanking;
        TextView tvAllpuantity;
        TextView tvAllprice;
        TextView tvAllml;
        TextView tvRanking;
        TextView tvName;
        RelativeLayout llLeft;
        ImageView ivProduct;

        public ViewHolder(View itemView) {
            super(itemView);
            llSaleTanking = itemView.findViewById(R.id.ll_sale_tanking);
            tvAllpuantity = itemView.findViewById(R.id.tv_allpuantity);
            tvAllprice = itemView.findViewById(R.id.tv_allprice);
            tvAllml = itemView.findViewById(R.id.tv_allml);
            tvRanking = itemView.findViewById(R.id.tv_ranking);
            tvName = itemView.findViewById(R.id.tv_name);
            llLeft = itemView.findViewById(R.id.ll_left);
            ivProduct = itemView.findViewById(R.id.iv_product);
        }
    }

    /**
     * Receives the row's position from the bind that installed the listener.
     */
    public interface onClickItemListener {
        void onClick(int position);
    }

    /**
     * Set separately from onClickItemListener; its single method is also named onClick.
     */
    public interface onLongclickItemListener {
        void onClick(int position);
    }
}
