/*
 * Binds SaleDetailActivity's views by id into its fields and attaches debounced click listeners to
 * nine views, all of which call its onViewClicked. The constructor does every lookup and listener
 * setup; unbind nulls the fields, removes the listeners and may run only once. Each view reference
 * kept here exists only so unbind can reach its listener later.
 */
package com.solnevo.free.activity.sale;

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

public class SaleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, after which another unbind throws.
   */
  private SaleDetailActivity target;

  /**
   * The nine click sources, kept for unbind. Of these, only ll_submit is also stored in an
   * activity field.
   */
  private View llSubmitView;
  private View llCustomerNameView;
  private View llWarehouseNameView;
  private View llNewOrderView;
  private View llQr2OrderView;
  private View llStartprintView;
  private View ivCleanView;
  private View llExcelView;
  private View llPayTypeView;

  @UiThread
  public SaleDetailActivity_ViewBinding(SaleDetailActivity target) {
    // Uses the window's decor view as the root, so ids are searched for in the whole content tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleDetailActivity_ViewBinding(final SaleDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the view is missing or has another type, so the layout must
    // contain every id bound here.
    target.tbHead = Utils.findRequiredViewAsType(source, R.id.tb_head, "field 'tbHead'", Toolbar.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.etQr = Utils.findRequiredViewAsType(source, R.id.et_qr, "field 'etQr'", EditText.class);
    // The view with id tv_date is stored into the tvData field.
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvData'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.tvWarehouseName = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_name, "field 'tvWarehouseName'", TextView.class);
    target.rvSale = Utils.findRequiredViewAsType(source, R.id.rv_sale, "field 'rvSale'", RecyclerView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // ll_submit is both a field and a click source, so it is looked up once, cast for the field,
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'llSubmit' and method 'onViewClicked'");
    target.llSubmit = Utils.castView(view, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
    llSubmitView = view;
    // Every listener here forwards the clicked view to the same onViewClicked, so that method must
    // tell sources apart by the view it gets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to tvBalance, the views are fields only and get no listener.
    target.llExport = Utils.findRequiredViewAsType(source, R.id.ll_export, "field 'llExport'", LinearLayout.class);
    target.ivCustomer = Utils.findRequiredViewAsType(source, R.id.iv_customer, "field 'ivCustomer'", ImageView.class);
    target.ivWarehouse = Utils.findRequiredViewAsType(source, R.id.iv_warehouse, "field 'ivWarehouse'", ImageView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvSaleBase = Utils.findRequiredViewAsType(source, R.id.tv_sale_base, "field 'tvSaleBase'", TextView.class);
    target.tvSaleList = Utils.findRequiredViewAsType(source, R.id.tv_sale_list, "field 'tvSaleList'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.ivPayType = Utils.findRequiredViewAsType(source, R.id.iv_pay_type, "field 'ivPayType'", ImageView.class);
    target.tvPayableSum = Utils.findRequiredViewAsType(source, R.id.tv_payable_sum, "field 'tvPayableSum'", TextView.class);
    target.tvPayable = Utils.findRequiredViewAsType(source, R.id.tv_payable, "field 'tvPayable'", TextView.class);
    target.tvActual = Utils.findRequiredViewAsType(source, R.id.tv_actual, "field 'tvActual'", TextView.class);
    target.etActualSum = Utils.findRequiredViewAsType(source, R.id.et_actual_sum, "field 'etActualSum'", EditText.class);
    target.tvBalanceSum = Utils.findRequiredViewAsType(source, R.id.tv_balance_sum, "field 'tvBalanceSum'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // From here, the views are bound only for clicks, with no activity field; the listener fields
    // are their only references.
    view = Utils.findRequiredView(source, R.id.ll_customer_name, "method 'onViewClicked'");
    llCustomerNameView = view;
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
    // Same pattern for the new-order source; its reference is cleared in unbind like the rest.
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
    // iv_clean follows the same pattern; debouncing suppresses rapid repeat clicks here as well.
    view = Utils.findRequiredView(source, R.id.iv_clean, "method 'onViewClicked'");
    ivCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_excel, "method 'onViewClicked'");
    llExcelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last click source. Any new click id needs both a field here and a matching clear in unbind,
    // or its listener would stay attached.
    view = Utils.findRequiredView(source, R.id.ll_pay_type, "method 'onViewClicked'");
    llPayTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears target first, so the binding is marked spent before the fields and listeners are reset.
   */
  @Override
  @CallSuper
  public void unbind() {
    SaleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer references the view tree; any later access sees
    // null.
    target.tbHead = null;
    target.etNum = null;
    target.etQr = null;
    target.tvData = null;
    target.tvUser = null;
    target.tvCustomerName = null;
    target.tvWarehouseName = null;
    target.rvSale = null;
    target.llBottom = null;
    target.llSubmit = null;
    target.llExport = null;
    target.ivCustomer = null;
    target.ivWarehouse = null;
    target.tvTotalPrice = null;
    target.tvSaleBase = null;
    target.tvSaleList = null;
    target.tvPay = null;
    target.tvPayType = null;
    target.ivPayType = null;
    target.tvPayableSum = null;
    target.tvPayable = null;
    target.tvActual = null;
    target.etActualSum = null;
    target.tvBalanceSum = null;
    target.tvBalance = null;

    // Each listener is removed and then its reference dropped, so no view keeps a listener that
    // captures the activity.
    llSubmitView.setOnClickListener(null);
    llSubmitView = null;
    llCustomerNameView.setOnClickListener(null);
    llCustomerNameView = null;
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
