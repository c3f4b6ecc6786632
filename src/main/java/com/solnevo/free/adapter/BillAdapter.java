/*
 * Lists BillBean records in a RecyclerView, one card per bill showing its type tag, number, date,
 * party, maker and two money figures, and reports row taps and long presses by position. setDatas
 * replaces the whole list and redraws. The ViewHolder caches each row's views once at inflation,
 * and onBindViewHolder picks the row's wording from the bill type code and fills the remaining
 * fields. The two click listeners are optional and are read at the moment of the gesture, so they
 * may be set before or after the data.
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
import com.solnevo.free.bean.BillBean;
import com.solnevo.free.utils.ConvertUtil;

import java.util.ArrayList;
import java.util.List;

public class BillAdapter extends RecyclerView.Adapter<BillAdapter.ViewHolder> {

    private Context context;
    private List<BillBean> datas;    //数据源
    private LayoutInflater inflater;    //取布局


    private BillAdapter.onClickItemListener onClickItemListener;

    public void setOnClickItemListener(BillAdapter.onClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    private BillAdapter.onLongclickItemListener onLongclickItemListener;

    public void setOnLongclickItemListener(BillAdapter.onLongclickItemListener onLongclickItemListener) {
        this.onLongclickItemListener = onLongclickItemListener;
    }

    public BillAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        datas = new ArrayList<>();
    }

    /**
     * 设置新的数据源，刷新Adapter
     */
    public void setDatas(List<BillBean> list) {
        // Copies the given bills into the adapter's own list and redraws every row; an empty list
        // clears the view, and a null list makes addAll throw.
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    @Override public BillAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every bill uses the same row layout; viewType is not consulted.
        View view = inflater.inflate(R.layout.item_bill, parent, false);
        return new BillAdapter.ViewHolder(view);
    }

    @Override public void onBindViewHolder(BillAdapter.ViewHolder holder, final int position) {
        BillBean bean = datas.get(position);

        // 复用的ViewHolder可能被收付款单据隐藏过
        holder.tvPayable.setVisibility(View.VISIBLE);
        holder.tvPayableSum.setVisibility(View.VISIBLE);

        // Codes 1 to 8 each set the tag text, its background colour and the prefix labels; odd
        // codes get the coral background and even codes the light sea green one. Codes 1 to 4 keep
        // both the payable and the actual rows, while 5 to 8 hide the payable row and show only
        // the actual one. A code outside 1 to 8 matches no case and leaves the tag and both prefix
        // labels unchanged.
        switch (bean.getBillType()){
            case 1:
                holder.tvBillType.setText("采购入库");
                holder.tvBillType.setBackgroundResource(R.color.coral);

                holder.tvPayable.setText("应付:");

                holder.tvActual.setText("实付:");

                break;
            case 2:
                holder.tvBillType.setText("采购退货");
                holder.tvBillType.setBackgroundResource(R.color.lightseagreen);

                holder.tvPayable.setText("应退:");

                holder.tvActual.setText("实退:");

                break;
            case 3:
                holder.tvBillType.setText("销售出货");
                holder.tvBillType.setBackgroundResource(R.color.coral);

                holder.tvPayable.setText("应收:");

                holder.tvActual.setText("实收:");

                break;
            case 4:
                holder.tvBillType.setText("销售退货");
                holder.tvBillType.setBackgroundResource(R.color.lightseagreen);

                holder.tvPayable.setText("应退:");

                holder.tvActual.setText("实退:");

                break;
            case 5:
                holder.tvBillType.setText("供应商付款");
                holder.tvBillType.setBackgroundResource(R.color.coral);

                holder.tvPayable.setVisibility(View.GONE);
                holder.tvPayableSum.setVisibility(View.GONE);

                holder.tvActual.setText("实付:");

                break;
            case 6:
                holder.tvBillType.setText("供应商退款");
                holder.tvBillType.setBackgroundResource(R.color.lightseagreen);

                holder.tvPayable.setVisibility(View.GONE);
                holder.tvPayableSum.setVisibility(View.GONE);

                holder.tvActual.setText("实退:");

                break;
            case 7:
                holder.tvBillType.setText("客户收款");
                holder.tvBillType.setBackgroundResource(R.color.coral);

                holder.tvPayable.setVisibility(View.GONE);
                holder.tvPayableSum.setVisibility(View.GONE);

                holder.tvActual.setText("收款:");

                break;
            case 8:
                holder.tvBillType.setText("客户退款");
                holder.tvBillType.setBackgroundResource(R.color.lightseagreen);

                holder.tvPayable.setVisibility(View.GONE);
                holder.tvPayableSum.setVisibility(View.GONE);

                holder.tvActual.setText("实退:");

                break;
        }

        // An empty name clears the party line whatever the type; with a name, type 1 adds the 供应商
        // prefix, type 2 adds the 客户 prefix, and any other type leaves the text unchanged.
        if(!TextUtils.isEmpty(bean.getPartyName())){
            if(bean.getPartyType() == 1) {
                holder.tvPartyName.setText("供应商:" + bean.getPartyName());
            }else if(bean.getPartyType() == 2){
                holder.tvPartyName.setText("客户:" + bean.getPartyName());
            }
        }else {
            holder.tvPartyName.setText("");
        }

        if(!TextUtils.isEmpty(bean.getBillNum())){
            holder.tvNum.setText(bean.getBillNum());
        }else {
            holder.tvNum.setText("");
        }

        if(!TextUtils.isEmpty(bean.getDate())){
            holder.tvDate.setText(bean.getDate());
        }else {
            holder.tvDate.setText("");
        }

        // Unlike the other fields, an empty maker name still shows the bare prefix, so the label
        // stays in place.
        if(!TextUtils.isEmpty(bean.getUserName())){
            holder.tvUserName.setText("制单人:"+bean.getUserName());
        }else {
            holder.tvUserName.setText("制单人:");
        }


        // The handler reads onClickItemListener when the row is tapped, not when it is bound, and
        // passes the position this row was bound at.
        holder.llBill.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (null != onClickItemListener) {
                    onClickItemListener.onClick(position);
                }
            }
        });
        holder.llBill.setOnLongClickListener(new View.OnLongClickListener() {
            @Override public boolean onLongClick(View v) {
                if (null != onLongclickItemListener) {
                    onLongclickItemListener.onClick(position);
                }
                // A long press that a listener took is consumed, so no click follows on release.
                return null != onLongclickItemListener;
            }
        });

        // Both amounts go through ConvertUtil.getTwoDecimalToString and get a ￥ prefix; the
        // payable amount is written even for codes 5 to 8, where its view is hidden.
        holder.tvActualSum.setText("￥"+ ConvertUtil.getTwoDecimalToString(bean.getActualSum()));
        holder.tvPayableSum.setText("￥"+ ConvertUtil.getTwoDecimalToString(bean.getPayableSum()));
    }

    @Override public int getItemCount() {
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvBillType;    //单据类型
        TextView tvNum;         //单据编号
        TextView tvDate;        //日期
        TextView tvUserName;    //制单人
        TextView tvPartyName;   //供应商 客户
        /**
         * Its text is set per bill type in onBindViewHolder, and it is hidden together with
         * tvPayableSum for codes 5 to 8.
         */
        TextView tvPayable;     //应付、应收、应退
        TextView tvPayableSum;  //金额
        TextView tvActual;      //实付、实收、实退、收款
        TextView tvActualSum;   //金额
        TextView tvBalance;     //欠款、余款
        TextView tvBalanceSum;  //金额
        private LinearLayout llBill;       //根布局

        /**
         * Looks each view up once per inflated row, so binding a recycled row needs no further
         * findViewById calls.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            llBill = (LinearLayout) itemView.findViewById(R.id.ll_bill);
            tvBillType = (TextView) itemView.findViewById(R.id.tv_bill_type);
            tvNum = (TextView) itemView.findViewById(R.id.tv_num);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            tvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
            tvPartyName = (TextView) itemView.findViewById(R.id.tv_party_name);
            tvPayable = (TextView) itemView.findViewById(R.id.tv_payable);
            tvPayableSum = (TextView) itemView.findViewById(R.id.tv_payable_sum);
            tvActual = (TextView) itemView.findViewById(R.id.tv_actual);
            tvActualSum = (TextView) itemView.findViewById(R.id.tv_actual_sum);
            tvBalance = (TextView) itemView.findViewById(R.id.tv_balance);
            tvBalanceSum = (TextView) itemView.findViewById(R.id.tv_balance_sum);
        }
    }


    /**
     * Both callbacks carry only the row index into the list last given to setDatas.
     */
    public interface onClickItemListener{
        void onClick(int position);
    }
    public interface onLongclickItemListener{
        void onClick(int position);
    }
}
