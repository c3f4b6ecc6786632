/*
 * Lists sales records in a RecyclerView, one row per SaleBean showing its number, date, warehouse,
 * customer and total. setDatas copies a new list into the adapter and redraws every row.
 * onBindViewHolder fills a row from the bean at that position and sends taps and long presses on
 * the row, as the position, to whichever listener was set.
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
import com.solnevo.free.bean.SaleBean;
import com.solnevo.free.utils.ConvertUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 销售主表adapter
 */
public class SaleAdapter extends RecyclerView.Adapter<SaleAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The adapter's own list, emptied and refilled by setDatas rather than replaced.
     */
    private List<SaleBean> datas;
    private onClickItemListener onClickItemListener;

    public interface onClickItemListener {
        void onClick(int position);
    }

    private onLongclickItemListener onLongclickItemListener;


    public interface onLongclickItemListener {
        void onClick(int position);
    }

    public void setOnClickItemListener(SaleAdapter.onClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public void setOnLongclickItemListener(SaleAdapter.onLongclickItemListener onLongclickItemListener) {
        this.onLongclickItemListener = onLongclickItemListener;
    }

    public SaleAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        datas = new ArrayList<>();
    }

    /**
     * Copies the entries, so edits to the caller's list show only after another call; an empty
     * list clears the rows and a null list makes addAll throw after clearing.
     */
    public void setDatas(List<SaleBean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_sale, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //根据position获取数据源中的数据
        SaleBean bean = datas.get(position);
        if (!TextUtils.isEmpty(bean.getSaleNum())) {
            holder.tvNum.setText(bean.getSaleNum());
        } else {
            holder.tvNum.setText("");
        }
        if (!TextUtils.isEmpty(bean.getSaleDate())) {
            holder.tvData.setText(bean.getSaleDate());
        } else {
            holder.tvData.setText("");
        }
        // The label prefix appears only with a name; an empty name blanks the field so a recycled
        // row keeps neither prefix nor old text.
        if (!TextUtils.isEmpty(bean.getWarehouseName())) {
            holder.tvWarehouseName.setText("仓库:" + bean.getWarehouseName());
        } else {
            holder.tvWarehouseName.setText("");
        }
        if (!TextUtils.isEmpty(bean.getCustomerName())) {
            holder.tvCustomerName.setText("客户:" + bean.getCustomerName());
        } else {
            holder.tvCustomerName.setText("");
        }
        // Math.abs removes the sign before ConvertUtil formats the value, so -12.5 and 12.5 show
        // the same text.
        holder.tvPrice.setText("￥" + ConvertUtil.getTwoDecimalToString(Math.abs(bean.getTotalPrice())));
        // Position is the one bound here; setDatas rebinds the visible rows through
        // notifyDataSetChanged, so the listeners get current positions.
        holder.llSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    onClickItemListener.onClick(position);
                }
            }
        });
        holder.llSale.setOnLongClickListener(new View.OnLongClickListener() {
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
     * Looks up the row's views once at inflation for reuse on each bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llSale;
        TextView tvNum, tvData, tvWarehouseName, tvCustomerName, tvPrice;

        public ViewHolder(View view) {
            super(view);
            llSale = view.findViewById(R.id.ll_sale);
            tvNum = view.findViewById(R.id.tv_num);
            tvData = view.findViewById(R.id.tv_data);
            tvWarehouseName = view.findViewById(R.id.tv_warehouse_name);
            tvCustomerName = view.findViewById(R.id.tv_customer_name);
            tvPrice = view.findViewById(R.id.tv_price);
        }
    }
}
