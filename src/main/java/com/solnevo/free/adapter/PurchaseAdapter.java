/*
 * Lists purchase records in a RecyclerView, one row per PurchaseBean showing its number, date,
 * warehouse, supplier and total. setDatas copies a new list into the adapter and redraws all rows.
 * onBindViewHolder fills a row from the bean at that position and routes taps and long presses on
 * the row, as the position, to the listeners set through the two setters.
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
import com.solnevo.free.bean.PurchaseBean;
import com.solnevo.free.utils.ConvertUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 进货主表adapter
 */
public class PurchaseAdapter extends RecyclerView.Adapter<PurchaseAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The adapter's own list, cleared and refilled by setDatas and never swapped for the caller's
     * list.
     */
    private List<PurchaseBean> datas;
    private onClickItemListener onClickItemListener;

    public interface onClickItemListener {
        void onClick(int position);
    }

    private onLongclickItemListener onLongclickItemListener;

    public interface onLongclickItemListener {
        void onClick(int position);
    }

    public void setOnClickItemListener(PurchaseAdapter.onClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public void setOnLongclickItemListener(PurchaseAdapter.onLongclickItemListener onLongclickItemListener) {
        this.onLongclickItemListener = onLongclickItemListener;
    }

    public PurchaseAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        datas = new ArrayList<>();
    }

    /**
     * Replaces the whole contents; an empty list leaves no rows, and a null list makes addAll
     * throw after the old entries are gone.
     */
    public void setDatas(List<PurchaseBean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public PurchaseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_purchase, parent, false);
        return new PurchaseAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PurchaseAdapter.ViewHolder holder, int position) {
        //根据position获取数据源中的数据
        PurchaseBean bean = datas.get(position);
        if (!TextUtils.isEmpty(bean.getPurchaseNum())) {
            holder.tvNum.setText(bean.getPurchaseNum());
        } else {
            holder.tvNum.setText("");
        }
        if (!TextUtils.isEmpty(bean.getPurchaseDate())) {
            holder.tvData.setText(bean.getPurchaseDate());
        } else {
            holder.tvData.setText("");
        }
        // The label prefix is added only when a name exists; an empty name clears the field, so a
        // recycled row shows neither the prefix nor the old name.
        if (!TextUtils.isEmpty(bean.getWarehouseName())) {
            holder.tvWarehouseName.setText("仓库:" + bean.getWarehouseName());
        } else {
            holder.tvWarehouseName.setText("");
        }
        if (!TextUtils.isEmpty(bean.getSupplierName())) {
            holder.tvSupplierName.setText("供应商:" + bean.getSupplierName());
        } else {
            holder.tvSupplierName.setText("");
        }
        // Math.abs drops the sign before the value goes through ConvertUtil, so totals of -12.5
        // and 12.5 produce the same text.
        holder.tvPrice.setText("￥" + ConvertUtil.getTwoDecimalToString(Math.abs(bean.getTotalPrice())));
        // Position is fixed when the row is bound; setDatas rebinds the visible rows through
        // notifyDataSetChanged, which keeps it in step with the list.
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
     * Finds the row's views once at inflation so binds only set their contents.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llPurchase;
        TextView tvNum, tvData, tvWarehouseName, tvSupplierName, tvPrice;

        public ViewHolder(View view) {
            super(view);
            llPurchase = view.findViewById(R.id.ll_purchase);
            tvNum = view.findViewById(R.id.tv_num);
            tvData = view.findViewById(R.id.tv_data);
            tvWarehouseName = view.findViewById(R.id.tv_warehouse_name);
            tvSupplierName = view.findViewById(R.id.tv_supplier_name);
            tvPrice = view.findViewById(R.id.tv_price);
        }
    }
}
