/*
 * Shows customers as a ranked RecyclerView list, one row per bean, with rank, total quantity,
 * total price and a total gross profit line that appears only when the cost flag passed to the
 * constructor is 1. The caller replaces the whole list through setDatas, which copies the entries
 * and redraws the rows. Each row is then bound by its position, which decides both the rank text
 * and the background. Click and long-click listeners are optional, kept in fields and read only
 * when a row is touched, so they can be set before or after data arrives.
 */
package com.solnevo.free.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnevo.free.R;
import com.solnevo.free.bean.SaleCustomerRankingBean;
import com.solnevo.free.utils.ConvertUtil;

import java.util.ArrayList;
import java.util.List;

public class SaleCustomerRankingAdapter extends RecyclerView.Adapter<SaleCustomerRankingAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The adapter's own list, refilled in place by setDatas; it is never null, so getItemCount is
     * 0 until the first call.
     */
    private List<SaleCustomerRankingBean> datas;

    public void setOnClickItemListener(SaleCustomerRankingAdapter.onClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    /**
     * Read when a row is touched, not when it is bound, so a listener set later also reaches rows
     * already on screen; null means clicks do nothing.
     */
    private onClickItemListener onClickItemListener;

    public void setOnLongclickItemListener(SaleCustomerRankingAdapter.onLongclickItemListener onLongclickItemListener) {
        this.onLongclickItemListener = onLongclickItemListener;
    }

    private onLongclickItemListener onLongclickItemListener;

    /**
     * Fixed for the adapter's life: 1 shows the tvAllml line on every row, and any other value
     * hides it on every row.
     */
    private int isCost;//是否可以看成本

    public SaleCustomerRankingAdapter(Context context, int isCost) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.datas = new ArrayList<>();
        this.isCost = isCost;
    }

    /**
     * Copies the entries, so later changes to the caller's list show only after another setDatas
     * call. Passing null throws NullPointerException from addAll after the old rows have already
     * been cleared.
     */
    public void setDatas(List<SaleCustomerRankingBean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public SaleCustomerRankingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row gets matching layout params.
        View view =inflater.inflate(R.layout.item_sale_cutomer_ranking, parent, false);
        return new SaleCustomerRankingAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SaleCustomerRankingAdapter.ViewHolder holder, final int position) {
        SaleCustomerRankingBean saleCustomerRankingBean = datas.get(position);
        // A null entry binds nothing, so a recycled holder keeps the text and listeners of the row
        // it showed before.
        if(saleCustomerRankingBean==null){
            return;
        }
        // TextUtils.isEmpty treats null and "" alike, and the else branch clears a name left by a
        // recycled holder.
        if (!TextUtils.isEmpty(saleCustomerRankingBean.getCustomerName())) {
            holder.tvName.setText(saleCustomerRankingBean.getCustomerName());
        } else {
            holder.tvName.setText("");
        }
        // Positions 0, 1 and 2 get the rank_1 background and every later row gets rank_2, so the
        // order of the list given to setDatas is the ranking.
        if(position<3){
            holder.llLeft.setBackgroundResource(R.mipmap.rank_1);
        }else{
            holder.llLeft.setBackgroundResource(R.mipmap.rank_2);
        }
        // The shown rank is position + 1, e.g. position 0 shows rank 1 and position 9 shows rank
        // 10.
        holder.tvRanking.setText("第"+(position+1)+"名");
        holder.tvAllpuantity.setText("总销量:"+saleCustomerRankingBean.getAllQuantity());
        // getAllPrice and getAllMl must not be null here, since doubleValue is called on them
        // directly.
        holder.tvAllprice.setText("总售价:"+ConvertUtil.getTwoDecimalToString(saleCustomerRankingBean.getAllPrice().doubleValue()));
        holder.tvAllml.setText("总毛利:"+ConvertUtil.getTwoDecimalToString(saleCustomerRankingBean.getAllMl().doubleValue()));
        // Visibility is set in both branches on every bind because holders are reused; the text
        // above is filled even when the view ends up hidden.
        if (isCost == 1) {
            holder.tvAllml.setVisibility(View.VISIBLE);
        } else {
            holder.tvAllml.setVisibility(View.GONE);
        }
        // A new listener is made on each bind and captures this bind's position, which indexes the
        // list passed to setDatas.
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
     * Finds the row's views once when the row is inflated, so each bind only sets values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llSaleTanking;
        TextView tvAllpuantity;
        TextView tvAllprice;
        TextView tvAllml;
        TextView tvRanking;
        TextView tvName;
        RelativeLayout llLeft;

        public ViewHolder(View itemView) {
            super(itemView);
            llSaleTanking = itemView.findViewById(R.id.ll_sale_tanking);
            tvAllpuantity = itemView.findViewById(R.id.tv_allpuantity);
            tvAllprice = itemView.findViewById(R.id.tv_allprice);
            tvAllml = itemView.findViewById(R.id.tv_allml);
            tvRanking = itemView.findViewById(R.id.tv_ranking);
            tvName = itemView.findViewById(R.id.tv_name);
            llLeft = itemView.findViewById(R.id.ll_left);
        }
    }

    public interface onClickItemListener {
        void onClick(int position);
    }

    /**
     * Separate from onClickItemListener and may be set alone; its single method is also named
     * onClick and gets the bound position.
     */
    public interface onLongclickItemListener {
        void onClick(int position);
    }
}
