/*
 * Fills a product-line form from values fixed at construction and hands the typed quantity and
 * price back through the listener. The constructors only store values and drop the title bar.
 * onCreate looks up and fills the views and wires both buttons, so the listener can be set before
 * or after show. Save keeps the dialog open while the quantity is not an integer; otherwise it
 * calls the listener, if one is set, and dismisses. Cancel only dismisses.
 */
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
import com.solnevo.free.bean.PurchaseDetailBean;
import com.solnevo.free.utils.ConvertUtil;
import com.solnevo.free.utils.ToastUtils;

/**
 * Shows one product of a purchase (or, with activityType -1, a purchase return and its current
 * stock) and hands the entered quantity and unit price to the save listener. SaleAddDialog shows
 * a sale line the same way.
 */
public class PurchaseAddDialog extends Dialog {

    private TextView tvCancel;
    private TextView tvSave;
    private EditText etQuantity;
    private EditText etPrice;
    private onSaveOnclickListener onSaveListener;
    private final String name;
    private final String num;
    /** null when the current stock is not known, which hides it. */
    private final Integer stockQuantity;
    private final int quantity;
    private final double price;

    public PurchaseAddDialog(@NonNull Context context, PurchaseDetailBean purchaseDetail, int activityType) {
        // Only a return line comes from stock, so only then is the stock known.
        this(context, purchaseDetail.getProductName(), purchaseDetail.getProductNum(),
                activityType == -1 ? Integer.valueOf(purchaseDetail.getStockQuantity()) : null,
                purchaseDetail.getPurchaseQuantity(), purchaseDetail.getPurchasePrice());
    }

    /**
     * SaleAddDialog uses this constructor and passes its stock straight through. The title bar
     * must be dropped before a content view is set, and setContentView runs only later in
     * onCreate, so the request here comes in time.
     */
    PurchaseAddDialog(Context context, String name, String num, Integer stockQuantity, int quantity, double price) {
        super(context);
        this.name = name;
        this.num = num;
        this.stockQuantity = stockQuantity;
        this.quantity = quantity;
        this.price = price;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setSaveOnclickListener(onSaveOnclickListener listener) {
        this.onSaveListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_purchase_add);
        TextView tvName = findViewById(R.id.tv_name);
        TextView tvNum = findViewById(R.id.tv_num);
        TextView tvNowQuantity = findViewById(R.id.tv_now_quantity);
        etQuantity = findViewById(R.id.et_quantity);
        etPrice = findViewById(R.id.et_price);
        tvCancel = findViewById(R.id.tv_cancel);
        tvSave = findViewById(R.id.tv_save);
        if (!TextUtils.isEmpty(name)) {
            tvName.setText(name);
        }
        if (!TextUtils.isEmpty(num)) {
            tvNum.setText("编号:" + num);
        }
        if (stockQuantity != null) {
            tvNowQuantity.setText("当前库存:" + stockQuantity);
            tvNowQuantity.setVisibility(View.VISIBLE);
        } else {
            tvNowQuantity.setVisibility(View.GONE);
        }
        // A quantity of 0 or below leaves the field empty for typing instead of showing 0; a
        // quantity of 3 shows as "3".
        if (quantity > 0) {
            etQuantity.setText("" + quantity);
        }
        // The price is always written, so a price of 0 shows as "0.0" and 12.5 shows as "12.5".
        etPrice.setText("" + price);
        initEvent();
    }

    private void initEvent() {
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed, so " 5 " reaches the check and the listener as "5".
                String quantity = etQuantity.getText().toString().trim();
                String price = etPrice.getText().toString().trim();
                // The listener parses the quantity as an integer, so nothing else is passed on.
                if (!ConvertUtil.isInteger(quantity)) {
                    ToastUtils.shortToast("请输入数量");
                    return;
                }
                // The price goes on as typed and may be empty or not numeric; only the quantity is
                // checked here.
                if (onSaveListener != null) {
                    onSaveListener.onClick(quantity, price);
                }
                // This is reached only after a valid quantity, so a refused entry keeps the dialog
                // open with its text.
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

    /**
     * Receives both values as trimmed strings; turning them into numbers is up to the implementer.
     */
    public interface onSaveOnclickListener {
        void onClick(String quantity, String price);
    }
}
