package com.solnevo.free.view;

import android.content.Context;
import android.support.annotation.NonNull;

import com.solnevo.free.bean.SaleDetailBean;

/**
 * Shows one stock product of a sale (activityType 1) or a sale return (-1) with its current stock,
 * and hands the entered quantity and unit price to the save listener.
 */
public class SaleAddDialog extends PurchaseAddDialog {

    public SaleAddDialog(@NonNull Context context, SaleDetailBean saleDetail, int activityType) {
        // Sale and return lines both come from stock.
        super(context, saleDetail.getProductName(), saleDetail.getProductNum(), saleDetail.getStockQuantity(),
                saleDetail.getSaleQuantity(), saleDetail.getSalePrice());
    }
}
