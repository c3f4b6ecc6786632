/*
 * Connects PurchaseDetailActivity's 25 view fields to layout views, and routes clicks on nine
 * views to its single onViewClicked handler, which tells them apart by view id. The constructor
 * does all lookups up front, and a missing required view makes it throw. unbind reverses the work:
 * it nulls every field, removes each listener, and may be called only once. Some views are only
 * fields, some only click targets, and ll_submit is both.
 */
package com.solnevo.free.activity.purchase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevo.free.R;

public class PurchaseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, then null, so a repeated unbind can be detected.
   */
  private PurchaseDetailActivity target;

  /**
   * These references exist only so unbind can detach the listeners. None of them is a field of the
   * activity.
   */
  private View llSubmitView;
  private View llSupplierNameView;
  private View llWarehouseNameView;
  private View llNewOrderView;
  private View llQr2OrderView;
  private View llStartprintView;
  private View ivCleanView;
  private View llExcelView;
  private View llPayTypeView;

  @UiThread
  public PurchaseDetailActivity_ViewBinding(PurchaseDetailActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseDetailActivity_ViewBinding(final PurchaseDetailActivity target, View source) {
    this.target = target;

    target.tbHead = Utils.findRequiredViewAsType(source, R.id.tb_head, "field 'tbHead'", Toolbar.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.etQr = Utils.findRequiredViewAsType(source, R.id.et_qr, "field 'etQr'", EditText.class);
    // The field tvData is bound to the view with id tv_date.
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvData'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.tvSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'tvSupplierName'", TextView.class);
    target.tvWarehouseName = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_name, "field 'tvWarehouseName'", TextView.class);
    target.rvPurchase = Utils.findRequiredViewAsType(source, R.id.rv_purchase, "field 'rvPurchase'", RecyclerView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // ll_submit is both a field and a click target, so one lookup serves both, and it is stored
    // here before the variable is reused.
    View view = Utils.findRequiredView(source, R.id.ll_submit, "field 'llSubmit' and method 'onViewClicked'");
    target.llSubmit = Utils.castView(view, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
    llSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_export is bound as a field only and gets no click listener here.
    target.llExport = Utils.findRequiredViewAsType(source, R.id.ll_export, "field 'llExport'", LinearLayout.class);
    target.ivSupplier = Utils.findRequiredViewAsType(source, R.id.iv_supplier, "field 'ivSupplier'", ImageView.class);
    target.ivWarehouse = Utils.findRequiredViewAsType(source, R.id.iv_warehouse, "field 'ivWarehouse'", ImageView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvPurchaseBase = Utils.findRequiredViewAsType(source, R.id.tv_purchase_base, "field 'tvPurchaseBase'", TextView.class);
    target.tvPurchaseList = Utils.findRequiredViewAsType(source, R.id.tv_purchase_list, "field 'tvPurchaseList'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.ivPayType = Utils.findRequiredViewAsType(source, R.id.iv_pay_type, "field 'ivPayType'", ImageView.class);
    target.tvPayableSum = Utils.findRequiredViewAsType(source, R.id.tv_payable_sum, "field 'tvPayableSum'", TextView.class);
    target.tvPayable = Utils.findRequiredViewAsType(source, R.id.tv_payable, "field 'tvPayable'", TextView.class);
    target.tvActual = Utils.findRequiredViewAsType(source, R.id.tv_actual, "field 'tvActual'", TextView.class);
    target.etActualSum = Utils.findRequiredViewAsType(source, R.id.et_actual_sum, "field 'etActualSum'", EditText.class);
    target.tvBalanceSum = Utils.findRequiredViewAsType(source, R.id.tv_balance_sum, "field 'tvBalanceSum'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // From here on, each view is clickable only. The shared variable is reassigned for each one,
    // so its value is copied into its own field first; otherwise unbind could not reach the
    // earlier listeners.
    view = Utils.findRequiredView(source, R.id.ll_supplier_name, "method 'onViewClicked'");
    llSupplierNameView = view;
    // Every listener forwards to the same handler. A debouncing listener ignores a second click
    // that arrives too quickly after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_warehouse_name, "method 'onViewClicked'");
    llWarehouseNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_new_order, "method 'onViewClicked'");
    llNewOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qr2_order, "method 'onViewClicked'");
    llQr2OrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_startprint, "method 'onViewClicked'");
    llStartprintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The clean icon is a click target without a field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_clean, "method 'onViewClicked'");
    ivCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_excel is clickable but has no field, while ll_export is a field without a click listener.
    view = Utils.findRequiredView(source, R.id.ll_excel, "method 'onViewClicked'");
    llExcelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pay-type row is clickable. Its icon and text are bound separately above as fields.
    view = Utils.findRequiredView(source, R.id.ll_pay_type, "method 'onViewClicked'");
    llPayTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseDetailActivity target = this.target;
    // The target being null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled so the activity no longer holds views after
    // unbinding.
    target.tbHead = null;
    target.etNum = null;
    target.etQr = null;
    target.tvData = null;
    target.tvUser = null;
    target.tvSupplierName = null;
    target.tvWarehouseName = null;
    target.rvPurchase = null;
    target.llBottom = null;
    target.llSubmit = null;
    target.llExport = null;
    target.ivSupplier = null;
    target.ivWarehouse = null;
    target.tvTotalPrice = null;
    target.tvPurchaseBase = null;
    target.tvPurchaseList = null;
    target.tvPay = null;
    target.tvPayType = null;
    target.ivPayType = null;
    target.tvPayableSum = null;
    target.tvPayable = null;
    target.tvActual = null;
    target.etActualSum = null;
    target.tvBalanceSum = null;
    target.tvBalance = null;

    // Each of the nine stored views has its listener removed, and then its reference is dropped.
    llSubmitView.setOnClickListener(null);
    llSubmitView = null;
    llSupplierNameView.setOnClickListener(null);
    llSupplierNameView = null;
    llWarehouseNameView.setOnClickListener(null);
    llWarehouseNameView = null;
    llNewOrderView.setOnClickListener(null);
    llNewOrderView = null;
    llQr2OrderView.setOnClickListener(null);
    llQr2OrderView = null;
    llStartprintView.setOnClickListener(null);
    llStartprintView = null;
    ivCleanView.setOnClickListener(null);
    ivCleanView = null;
    llExcelView.setOnClickListener(null);
    llExcelView = null;
    llPayTypeView.setOnClickListener(null);
    llPayTypeView = null;
  }
}
