/*
 * Binds CustomerBean entries to rows showing name, number, phone and address, and routes two kinds
 * of taps back to the owner: one on the whole row and one on the change icon. The isChange value
 * fixed at construction decides, for every row alike, whether that icon is visible. setDatas
 * replaces the adapter's list, and each bind attaches listeners that report the bound position.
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
import com.solnevo.free.bean.CustomerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Customer rows with click and change callbacks. The change icon shows only when isChange is 1.
 */
public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<CustomerBean> datas;
    private onClickItemListener onClickItemListener;
    private onClickChangeListener onClickChangeListener;
    private int isChange;

    /**
     * Replaces any earlier row-tap listener; with none set, row taps are ignored.
     */
    public void setOnClickItemListener(CustomerAdapter.onClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    /**
     * Replaces any earlier change-icon listener; with none set, icon taps are ignored.
     */
    public void setOnClickChangeListener(CustomerAdapter.onClickChangeListener onClickChangeListener) {
        this.onClickChangeListener = onClickChangeListener;
    }

    /**
     * isChange is the user's customerAuthority: 1 shows the change icon on every row, any other
     * value hides it.
     */
    public CustomerAdapter(Context context, int isChange) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        datas = new ArrayList<>();
        this.isChange = isChange;
    }

    /**
     * Copies the entries into the adapter's own list and rebinds every row. data must not be null.
     */
    public void setDatas(List<CustomerBean> data) {
        // Clearing first makes this a full replacement; passing an empty list empties the screen,
        // since getItemCount then returns 0.
        datas.clear();
        datas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_customer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CustomerBean bean = datas.get(position);
        // A null or empty name or number leaves its field fully blank, while a missing phone or
        // address keeps its label with nothing after it; every else branch also overwrites text
        // left by a recycled holder.
        if (!TextUtils.isEmpty(bean.getCustomerName())) {
            holder.tvName.setText(bean.getCustomerName());
        } else {
            holder.tvName.setText("");
        }
        if (!TextUtils.isEmpty(bean.getCustomerNum())) {
            holder.tvNum.setText("编号:" + bean.getCustomerNum());
        } else {
            holder.tvNum.setText("");
        }
        if (!TextUtils.isEmpty(bean.getPhone())) {
            holder.tvPhone.setText("客户电话:" + bean.getPhone());
        } else {
            holder.tvPhone.setText("客户电话:");
        }
        if (!TextUtils.isEmpty(bean.getAddress())) {
            holder.tvAddress.setText("客户地址:" + bean.getAddress());
        } else {
            holder.tvAddress.setText("客户地址:");
        }
        // Both branches set visibility because holders are recycled.
        if (isChange == 1) {
            holder.ivChange.setVisibility(View.VISIBLE);
        } else {
            holder.ivChange.setVisibility(View.GONE);
        }
        // The icon's listener is set even when the icon is GONE; a GONE view receives no taps, so
        // with isChange other than 1 only the row listener can fire.
        holder.ivChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickChangeListener != null) {
                    onClickChangeListener.onClick(position);
                }
            }
        });
        // Both listeners capture the bind-time position; since setDatas calls
        // notifyDataSetChanged, every row is rebound after a replacement and the positions stay
        // current.
        holder.llCustomer.setOnClickListener(new View.OnClickListener() {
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

    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llCustomer;
        private ImageView ivChange;
        private TextView tvNum;
        private TextView tvName;
        private TextView tvPhone;
        private TextView tvAddress;

        public ViewHolder(View view) {
            super(view);
            llCustomer = (LinearLayout) view.findViewById(R.id.ll_customer);
            ivChange = (ImageView) view.findViewById(R.id.iv_change);
            tvNum = (TextView) view.findViewById(R.id.tv_num);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvPhone = (TextView) view.findViewById(R.id.tv_phone);
            tvAddress = (TextView) view.findViewById(R.id.tv_address);
        }
    }

    /**
     * Both callbacks receive a position into the list last passed to setDatas, so the owner must
     * read from that same list.
     */
    public interface onClickItemListener {
        void onClick(int position);
    }

    public interface onClickChangeListener {
        void onClick(int position);
    }
}
