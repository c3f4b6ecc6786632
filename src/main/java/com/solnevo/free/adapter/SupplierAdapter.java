/*
 * Lists suppliers in a RecyclerView. setDatas replaces the adapter's own copy of the list, and
 * onBindViewHolder writes the name, the labelled number, phone and address for each position. The
 * isChange flag from the constructor decides whether each row shows a change icon. Row taps, row
 * long presses and icon taps go to three optional listeners as the bound position. The listeners
 * are read when the event fires, so they may be set before or after setDatas.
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
import com.solnevo.free.bean.SupplierBean;

import java.util.ArrayList;
import java.util.List;

public class SupplierAdapter extends RecyclerView.Adapter<SupplierAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<SupplierBean> datas;
    private onClickItemListener onClickItemListener;
    private onLongclickItemListener onLongclickItemListener;
    private onClickChangeListener onClickChangeListener;
    /**
     * Only 1 shows the change icon; every other value hides it on all rows.
     */
    private int isChange;

    public void setOnClickItemListener(onClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public void setOnClickChangeListener(SupplierAdapter.onClickChangeListener onClickChangeListener) {
        this.onClickChangeListener = onClickChangeListener;
    }

    public void setOnLongclickItemListener(SupplierAdapter.onLongclickItemListener onLongclickItemListener) {
        this.onLongclickItemListener = onLongclickItemListener;
    }

    public SupplierAdapter(Context context, int isChange) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        datas = new ArrayList<>();
        this.isChange = isChange;
    }

    /**
     * The items are copied, so edits to the caller's list show only after another call, and a null
     * argument makes addAll throw.
     */
    public void setDatas(List<SupplierBean> data) {
        datas.clear();
        datas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_supplier, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final SupplierBean supplierBean = datas.get(position);

        if (!TextUtils.isEmpty(supplierBean.getSupplierName())) {
            holder.tvName.setText(supplierBean.getSupplierName());
        } else {
            holder.tvName.setText("");
        }
        // The 编号: label is added only when a number exists; with no number the field is fully
        // blank.
        if (!TextUtils.isEmpty(supplierBean.getSupplierNum())) {
            holder.tvNum.setText("编号:" + supplierBean.getSupplierNum());
        } else {
            holder.tvNum.setText("");
        }
        // Phone and address keep their labels even when the value is empty, unlike the name and
        // number, which go blank.
        if (!TextUtils.isEmpty(supplierBean.getPhone())) {
            holder.tvPhone.setText("供应商电话:"+supplierBean.getPhone());
        }else {
            holder.tvPhone.setText("供应商电话:");
        }
        if (!TextUtils.isEmpty(supplierBean.getAddress())) {
            holder.tvAddress.setText("供应商地址:"+supplierBean.getAddress());
        }else {
            holder.tvAddress.setText("供应商地址:");
        }
        // Visibility is set in both directions on every bind, because holders are reused across
        // rows.
        if (isChange == 1) {
            holder.ivChange.setVisibility(View.VISIBLE);
        } else {
            holder.ivChange.setVisibility(View.GONE);
        }
        // The listener is attached even while the icon is hidden. A GONE view receives no touches,
        // so it fires only when isChange is 1.
        holder.ivChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickChangeListener != null) {
                    onClickChangeListener.onClick(position);
                }
            }
        });
        // Taps on the row container report the captured position to the item listener if one is
        // set.
        holder.llSupplier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickItemListener != null) {
                    onClickItemListener.onClick(position);
                }
            }
        });
        holder.llSupplier.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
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
     * Each view is looked up once when a row is inflated, so binding never searches the view tree
     * again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llSupplier;
        private ImageView ivChange;
        private TextView tvNum;
        private TextView tvName;
        private TextView tvPhone;
        private TextView tvAddress;

        public ViewHolder(View view) {
            super(view);
            llSupplier = (LinearLayout) view.findViewById(R.id.ll_supplier);
            ivChange = (ImageView) view.findViewById(R.id.iv_change);
            tvNum = (TextView) view.findViewById(R.id.tv_num);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvPhone = (TextView) view.findViewById(R.id.tv_phone);
            tvAddress = (TextView) view.findViewById(R.id.tv_address);
        }
    }

    public interface onClickItemListener {
        void onClick(int position);
    }

    /**
     * Its method is named onClick, but it is called from the row's long-press handler.
     */
    public interface onLongclickItemListener {
        void onClick(int position);
    }

    /**
     * Called with the row position when the change icon is tapped.
     */
    public interface onClickChangeListener {
        void onClick(int position);
    }
}
