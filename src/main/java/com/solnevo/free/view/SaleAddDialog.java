package com.solnevo.free.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.solnevo.free.R;
import com.solnevo.free.bean.SaleDetailBean;
import com.solnevo.free.utils.ConvertUtil;
import com.solnevo.free.utils.ToastUtils;

/**
 * Shows one stock product of a sale (activityType 1) or a sale return (-1) with its current stock,
 * and hands the entered quantity and unit price to the save listener.
 */
public class SaleAddDialog extends Dialog {

    private TextView tvName;
    private TextView tvNum;
    private TextView tvNowQuantity;
    private EditText etQuantity;
    private EditText etPrice;
    private TextView tvCancel;
    private TextView tvSave;
    private onSaveOnclickListener onSaveListener;
    private SaleDetailBean saleDetail;

    public SaleAddDialog(@NonNull Context context, SaleDetailBean saleDetail, int activityType) {
        super(context);
        this.saleDetail = saleDetail;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setSaveOnclickListener(onSaveOnclickListener listener) {
        this.onSaveListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sale_add);
        tvName = findViewById(R.id.tv_name);
        tvNum = findViewById(R.id.tv_num);
        tvNowQuantity = findViewById(R.id.tv_now_quantity);
        etQuantity = findViewById(R.id.et_quantity);
        etPrice = findViewById(R.id.et_price);
        tvCancel = findViewById(R.id.tv_cancel);
        tvSave = findViewById(R.id.tv_save);
        if (saleDetail != null) {
            if (!TextUtils.isEmpty(saleDetail.getProductName())) {
                tvName.setText(saleDetail.getProductName());
            }
            if (!TextUtils.isEmpty(saleDetail.getProductNum())) {
                tvNum.setText("编号:" + saleDetail.getProductNum());
            }
            // Sale and return lines both come from stock.
            tvNowQuantity.setText("当前库存:" + saleDetail.getStockQuantity());
            if (saleDetail.getSaleQuantity() > 0) {
                etQuantity.setText("" + saleDetail.getSaleQuantity());
            }
            etPrice.setText("" + saleDetail.getSalePrice());
        }
        initEvent();
    }

    private void initEvent() {
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String quantity = etQuantity.getText().toString().trim();
                String price = etPrice.getText().toString().trim();
                // The listener parses the quantity as an integer, so nothing else is passed on.
                if (!ConvertUtil.isInteger(quantity)) {
                    ToastUtils.shortToast("请输入数量");
                    return;
                }
                if (onSaveListener != null) {
                    onSaveListener.onClick(quantity, price);
                }
                dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface onSaveOnclickListener {
        void onClick(String saleQuantity, String salePrice);
    }
}
