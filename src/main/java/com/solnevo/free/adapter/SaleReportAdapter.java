/*
 * Lists sales records in a RecyclerView, one row per bean, with number, date, product,
 * salesperson, customer, and a price and quantity whose labels and icon depend on the record's
 * type. setDatas copies the entries and redraws the rows, and onBindViewHolder fills each row by
 * position. Type 1 and type -1 each get their own labels and icon, and both show absolute values,
 * so a negative stored price or quantity appears positive. Optional click and long-click listeners
 * are fields read only when a row is touched, so they may be set before or after the data.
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
import com.solnevo.free.bean.SaleReportDetailBean;

import java.util.ArrayList;
import java.util.List;

public class SaleReportAdapter extends RecyclerView.Adapter<SaleReportAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Never null: created empty and only refilled in place by setDatas.
     */
    private List<SaleReportDetailBean> datas;

    public void setOnClickItemListener(SaleReportAdapter.onClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    /**
     * Read inside the click handler at touch time; null makes taps on a row do nothing.
     */
    private onClickItemListener onClickItemListener;

    public void setOnLongclickItemListener(SaleReportAdapter.onLongclickItemListener onLongclickItemListener) {
        this.onLongclickItemListener = onLongclickItemListener;
    }

    private onLongclickItemListener onLongclickItemListener;

    public SaleReportAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.datas = new ArrayList<>();
    }

    /**
     * Copies the caller's entries and asks RecyclerView to rebind every visible row. A null
     * argument throws NullPointerException from addAll after the old entries are cleared.
     */
    public void setDatas(List<SaleReportDetailBean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public SaleReportAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row; the parent only provides layout
        // params.
        View view =inflater.inflate(R.layout.item_sale_report, parent, false);
        return new SaleReportAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SaleReportAdapter.ViewHolder holder, final int position) {
        SaleReportDetailBean saleReportDetailBean=datas.get(position);
        // A null entry leaves the holder exactly as its previous row left it.
        if(saleReportDetailBean==null){
            return;
        }
        // Every text has an else branch because holders are reused; TextUtils.isEmpty counts null
        // as empty.
        if(!TextUtils.isEmpty(saleReportDetailBean.getSaleNum())){
            holder.tvNum.setText(saleReportDetailBean.getSaleNum());
        }else {
            holder.tvNum.setText("");
        }
        if(!TextUtils.isEmpty(saleReportDetailBean.getSaleDate())){
            holder.tvDate.setText(saleReportDetailBean.getSaleDate());
        }else {
            holder.tvDate.setText("");
        }
        if(!TextUtils.isEmpty(saleReportDetailBean.getProductName())){
            holder.tvProductName.setText(saleReportDetailBean.getProductName());
        }else {
            holder.tvProductName.setText("");
        }
        // The salesperson and customer labels stay even when the name is empty, so the row keeps
        // its layout.
        if(!TextUtils.isEmpty(saleReportDetailBean.getUserName())){
            holder.tvUserName.setText("销售员:"+saleReportDetailBean.getUserName());
        }else {
            holder.tvUserName.setText("销售员:");
        }
        if(!TextUtils.isEmpty(saleReportDetailBean.getCustomerName())){
            holder.tvCustomerName.setText("客户:"+saleReportDetailBean.getCustomerName());
        }else {
            holder.tvCustomerName.setText("客户:");
        }
        // Any saleType other than 1 or -1 sets none of the price, quantity or icon views, so they
        // keep what a recycled holder or the layout had.
        if (saleReportDetailBean.getSaleType() == 1) {
            // The price goes through Double.toString without extra formatting: 12 shows as 12.0
            // and -12.5 shows as 12.5 after Math.abs.
            holder.tvSalesPrice.setText("销售价:"+Math.abs(saleReportDetailBean.getSalePrice().doubleValue()));
            holder.tvSalesQuantity.setText("销售量:"+Math.abs(saleReportDetailBean.getSaleQuantity()));
            holder.ivType.setImageResource(R.mipmap.icon_cd);
        } else if (saleReportDetailBean.getSaleType() == -1) {
            // The same absolute values are shown for type -1, e.g. a stored quantity of -2 shows
            // as 2 next to the return label and icon.
            holder.tvSalesPrice.setText("退货价:"+Math.abs(saleReportDetailBean.getSalePrice().doubleValue()));
            holder.tvSalesQuantity.setText("退货量:"+Math.abs(saleReportDetailBean.getSaleQuantity()));
            holder.ivType.setImageResource(R.mipmap.icon_th);
        }
        // A new listener per bind keeps this bind's position, an index into the list given to
        // setDatas.
        holder.llSaleReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onClickItemListener!=null){
                    onClickItemListener.onClick(position);
                }
            }
        });
        holder.llSaleReport.setOnLongClickListener(new View.OnLongClickListener() {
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
     * Looks up the row's views once at inflation, so each bind only sets values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llSaleReport;
        ImageView ivType;
        TextView tvNum;
        TextView tvDate;
        TextView tvProductName;
        TextView tvUserName;
        TextView tvCustomerName;
        TextView tvSalesPrice;
        TextView tvSalesQuantity;

        public ViewHolder(View itemView) {
            super(itemView);
            llSaleReport = itemView.findViewById(R.id.ll_sale_report);
            ivType = itemView.findViewById(R.id.iv_type);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvProductName = itemView.findViewById(R.id.tv_product_name);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvCustomerName = itemView.findViewById(R.id.tv_customer_name);
            tvSalesPrice = itemView.findViewById(R.id.tv_sales_price);
            tvSalesQuantity = itemView.findViewById(R.id.tv_sales_quantity);
        }
    }

    /**
     * Receives the position captured when the row was bound.
     */
    public interface onClickItemListener {
        void onClick(int position);
    }

    /**
     * Separate from onClickItemListener and may be set alone; its method is also called onClick.
     */
    public interface onLongclickItemListener {
        void onClick(int position);
    }
}
