package com.solnevo.free.adapter;

import android.content.Context;

/**
 * Supplier reconciliation rows: the supplier with its total, paid and still payable sums; a tap
 * reports its position.
 */
public class SupplierBillAdapter extends CustomerBillAdapter {

    public SupplierBillAdapter(Context context) {
        super(context);
        actualText = "实付:￥";
        balanceText = "应付余额:￥";
    }
}
