/*
 * Lists CheckBean records in a RecyclerView, one row per stock count with its number, date,
 * warehouse and counter, and reports row taps and long presses by position. setDatas replaces the
 * list and redraws everything, the ViewHolder finds each row's views once, and onBindViewHolder
 * refills them on every bind. Both listeners are optional; an unset one leaves its gesture without
 * effect.
 */
package com.solnevo.free.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnevo.free.R;
import com.solnevo.free.bean.CheckBean;

import java.util.ArrayList;
import java.util.List;

public class CheckAdapter extends RecyclerView.Adapter<CheckAdapter.ViewHolder> {

    private Context context;
    private List<CheckBean> datas;    //数据源
    private LayoutInflater inflater;    //取布局


    private CheckAdapter.onClickItemListener onClickItemListener;

    public void setOnClickItemListener(CheckAdapter.onClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    private CheckAdapter.onLongclickItemListener onLongclickItemListener;

    public void setOnLongclickItemListener(CheckAdapter.onLongclickItemListener onLongclickItemListener) {
        this.onLongclickItemListener = onLongclickItemListener;
    }

    public CheckAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        datas = new ArrayList<>();
    }

    /**
     * 设置新的数据源，刷新Adapter
     */
    public void setDatas(List<CheckBean> list) {
        // Copies the items into the adapter's own list, so changes the caller makes to its list
        // afterwards are not shown until the next call; a null list makes addAll throw.
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    @Override public CheckAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_check, parent, false);
        return new CheckAdapter.ViewHolder(view);
    }

    @Override public void onBindViewHolder(CheckAdapter.ViewHolder holder, final int position) {
        CheckBean bean = datas.get(position);

        // Each field is set on both branches, shown when it has a value and cleared when it is
        // empty or null, so a recycled row does not keep text from the item it showed before.
        if(!TextUtils.isEmpty(bean.getCheckNum())){
            holder.tvNum.setText(bean.getCheckNum());
        }else {
            holder.tvNum.setText("");
        }

        if(!TextUtils.isEmpty(bean.getCheckDate())){
            holder.tvData.setText(bean.getCheckDate());
        }else {
            holder.tvData.setText("");
        }

        // The warehouse and counter lines carry a prefix only when there is a name; without one
        // they are fully blank instead of showing an empty label.
        if(!TextUtils.isEmpty(bean.getWarehouseName())){
            holder.tvWarehouseName.setText("仓库:"+bean.getWarehouseName());
        }else {
            holder.tvWarehouseName.setText("");
        }

        if(!TextUtils.isEmpty(bean.getUserName())){
            holder.tvUserName.setText("盘点人:"+bean.getUserName());
        }else {
            holder.tvUserName.setText("");
        }

        // The listeners are looked up when the gesture happens, so setting them after setDatas
        // still takes effect for rows already on screen.
        holder.llCheck.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (null != onClickItemListener) {
                    onClickItemListener.onClick(position);
                }
            }
        });
        holder.llCheck.setOnLongClickListener(new View.OnLongClickListener() {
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

        TextView tvNum;                 //单据编号
        TextView tvData;                //日期
        TextView tvWarehouseName;       //仓库名
        TextView tvUserName;            //盘点人
        private LinearLayout llCheck;   //根布局

        public ViewHolder(View itemView) {
            super(itemView);
            llCheck = (LinearLayout) itemView.findViewById(R.id.ll_check);
            tvNum = (TextView) itemView.findViewById(R.id.tv_num);
            tvData = (TextView) itemView.findViewById(R.id.tv_data);
            tvWarehouseName = (TextView) itemView.findViewById(R.id.tv_warehouse_name);
            tvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
        }
    }


    /**
     * Callbacks receive the index the row was bound at, which refers to the list last passed to
     * setDatas.
     */
    public interface onClickItemListener{
        void onClick(int position);
    }
    public interface onLongclickItemListener{
        void onClick(int position);
    }
}
