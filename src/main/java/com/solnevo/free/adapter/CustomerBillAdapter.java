/*
 * Formats BillSumBean entries as reconciliation rows: party name and number, then the payable,
 * actual and balance sums, each passed through ConvertUtil.getTwoDecimalToString. The actual and
 * balance labels come from two package-private fields, while the payable label is a fixed literal.
 * setDatas replaces the list, and a tap on a row reports its bind-time position.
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
import com.solnevo.free.bean.BillSumBean;
import com.solnevo.free.utils.ConvertUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Customer reconciliation rows: the customer with its total, received and still receivable sums;
 * a tap reports its position. SupplierBillAdapter shows the same rows with the paying words.
 */
public class CustomerBillAdapter extends RecyclerView.Adapter<CustomerBillAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<BillSumBean> datas;
    private onClickItemListener onClickItemListener;
    /**
     * Label prefixes for the actual and balance sums; being package-private and non-final, they
     * can be reassigned by code in this package before rows are bound.
     */
    String actualText = "实收:￥";
    String balanceText = "应收余额:￥";

    public void setOnClickItemListener(CustomerBillAdapter.onClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public CustomerBillAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        datas = new ArrayList<>();
    }

    /**
     * Copies the entries into the adapter's own list and rebinds every row. data must not be null.
     */
    public void setDatas(List<BillSumBean> data) {
        // Clearing comes first, so the previous rows are already gone if addAll throws on a null
        // data.
        datas.clear();
        datas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_bill_sum, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        BillSumBean bean = datas.get(position);
        // isEmpty covers both null and "", and the else branches overwrite text that a recycled
        // holder may still show.
        if (!TextUtils.isEmpty(bean.getPartyName())) {
            holder.tvName.setText(bean.getPartyName());
        } else {
            holder.tvName.setText("");
        }
        if (!TextUtils.isEmpty(bean.getPartyNum())) {
            holder.tvNum.setText("编号:" + bean.getPartyNum());
        } else {
            holder.tvNum.setText("");
        }
        // Unlike name and number, the three sum lines have no empty branch: each always shows its
        // label followed by the formatted value.
        holder.tvPayableSum.setText("合计金额:￥" + ConvertUtil.getTwoDecimalToString(bean.getAllPayableSum()));
        holder.tvActualSum.setText(actualText + ConvertUtil.getTwoDecimalToString(bean.getAllActualSum()));
        holder.tvBalanceSum.setText(balanceText + ConvertUtil.getTwoDecimalToString(bean.getAllBalanceSum()));
        // The row listener is recreated on each bind so the captured position belongs to this row;
        // with no listener set, the tap is ignored.
        holder.llBill.setOnClickListener(new View.OnClickListener() {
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
        private LinearLayout llBill;
        private TextView tvName;
        private TextView tvNum;
        private TextView tvPayableSum;
        private TextView tvActualSum;
        private TextView tvBalanceSum;

        public ViewHolder(View view) {
            super(view);
            llBill = (LinearLayout) view.findViewById(R.id.ll_bill);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvNum = (TextView) view.findViewById(R.id.tv_num);
            tvPayableSum = (TextView) view.findViewById(R.id.tv_payable_sum);
            tvActualSum = (TextView) view.findViewById(R.id.tv_actual_sum);
            tvBalanceSum = (TextView) view.findViewById(R.id.tv_balance_sum);
        }
    }

    public interface onClickItemListener {
        void onClick(int position);
    }
}
