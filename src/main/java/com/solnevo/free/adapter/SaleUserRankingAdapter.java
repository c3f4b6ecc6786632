/*
 * Shows a ranked list of sales users in a RecyclerView. setDatas replaces the adapter's own list
 * and rebinds every row, and onBindViewHolder fills each row from the bean at that position. The
 * displayed rank is the row's position plus one, so the order of the list passed in is the ranking
 * shown. The isCost flag, fixed at construction, decides whether the gross-profit line appears.
 * Optional click and long-click listeners receive the row position.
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
import com.solnevo.free.bean.SaleUserRankingBean;
import com.solnevo.free.utils.ConvertUtil;

import java.util.ArrayList;
import java.util.List;

public class SaleUserRankingAdapter extends RecyclerView.Adapter<SaleUserRankingAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<SaleUserRankingBean> datas;
    private onClickItemListener onClickItemListener;
    private onLongclickItemListener onLongclickItemListener;
    /**
     * Only the value 1 shows the gross-profit text; any other value, such as 0 or 2, hides it on
     * every row.
     */
    private int isCost;

    public void setOnClickItemListener(onClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public void setOnLongclickItemListener(onLongclickItemListener onLongclickItemListener) {
        this.onLongclickItemListener = onLongclickItemListener;
    }

    public SaleUserRankingAdapter(Context context,int isCost) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        datas = new ArrayList<>();
        this.isCost=isCost;
    }

    /**
     * Copies the items into the adapter's own list instead of keeping the caller's list, so later
     * changes to that list show only after another setDatas call; a null argument makes addAll
     * throw.
     */
    public void setDatas(List<SaleUserRankingBean> data) {
        datas.clear();
        datas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_sale_user_ranking, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A null entry returns early, so the recycled holder keeps whatever text, background and
        // listeners it last had.
        final SaleUserRankingBean saleUserRankingBean = datas.get(position);
        if (saleUserRankingBean == null) {
            return;
        }

        // A null or empty name is written as an empty string rather than skipped, so a recycled
        // row never keeps a previous user's name.
        if (!TextUtils.isEmpty(saleUserRankingBean.getUserName())) {
            holder.tvName.setText(saleUserRankingBean.getUserName());
        }else {
            holder.tvName.setText("");
        }
        // Positions 0, 1 and 2 get the rank_1 background, and every row from the fourth onward
        // gets rank_2.
        if (position<3){
            holder.llLeft.setBackgroundResource(R.mipmap.rank_1);
        }else {
            holder.llLeft.setBackgroundResource(R.mipmap.rank_2);
        }
            // The rank label is built from position plus one. For example, position 0 gives 第1名
            // and position 4 gives 第5名.
            holder.tvRanking.setText("第"+(position+1)+"名");
            holder.tvAllpuantity.setText("总销量:"+ saleUserRankingBean.getAllQuantity());
            // Each amount is turned into a double and passed through ConvertUtil's two-decimal
            // formatter before its label is prefixed.
            holder.tvAllprice.setText("总售价:"+ ConvertUtil.getTwoDecimalToString(saleUserRankingBean.getAllPrice().doubleValue()));
            holder.tvAllml.setText("总毛利:"+ ConvertUtil.getTwoDecimalToString(saleUserRankingBean.getAllMl().doubleValue()));
        // Visibility is set in both directions on every bind, because holders are reused across
        // rows.
        if (isCost==1){
            holder.tvAllml.setVisibility(View.VISIBLE);
        }else {
            holder.tvAllml.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind and pass the position captured at bind time. The
        // listener fields are checked for null when the event fires, so a listener set after
        // binding still takes effect.
        holder.llSaleTanking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    onClickItemListener.onClick(position);
                }
            }
        });
        holder.llSaleTanking.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onLongclickItemListener!=null){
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

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llSaleTanking;
        TextView tvAllpuantity;
        TextView tvAllprice;
        TextView tvAllml;
        TextView tvRanking;
        TextView tvName;
        RelativeLayout llLeft;

        public ViewHolder(View view) {
            super(view);
            llSaleTanking = (LinearLayout) view.findViewById(R.id.ll_sale_tanking);
            tvAllpuantity = (TextView) view.findViewById(R.id.tv_allpuantity);
            tvAllprice = (TextView) view.findViewById(R.id.tv_allprice);
            tvAllml = (TextView) view.findViewById(R.id.tv_allml);
            tvRanking = (TextView) view.findViewById(R.id.tv_ranking);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            llLeft = (RelativeLayout) view.findViewById(R.id.ll_left);

        }
    }

    /**
     * Callback for a tap, given the adapter position of the tapped row.
     */
    public interface onClickItemListener {
        void onClick(int position);
    }
    /**
     * Its single method is also named onClick, but it is called from the long-press handler.
     */
    public interface onLongclickItemListener {
        void onClick(int position);
    }
}
