/*
 * Connects SupplierBillListActivity to its layout for ButterKnife. The constructor finds the four
 * annotated views, assigns them to the activity's fields, then hooks the search icon and the two
 * action rows to onViewClicked. unbind reverses this by clearing the fields and click listeners
 * and dropping the activity reference, and it may run only once.
 */
package com.solnevo.free.activity.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevo.free.R;

public class SupplierBillListActivity_ViewBinding implements Unbinder {
  private SupplierBillListActivity target;

  /**
   * Clicked views are kept so unbind can remove their listeners.
   */
  private View view2131230913;

  private View view2131230955;

  private View view2131231008;

  @UiThread
  public SupplierBillListActivity_ViewBinding(SupplierBillListActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierBillListActivity_ViewBinding(final SupplierBillListActivity target, View view) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // change fails at binding time.
    target.tbHead = Utils.findRequiredViewAsType(view, R.id.tb_head, "field 'tbHead'", Toolbar.class);
    target.etContent = Utils.findRequiredViewAsType(view, R.id.et_content, "field 'etContent'", AutoCompleteTextView.class);
    target.rvBill = Utils.findRequiredViewAsType(view, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
    target.slBill = Utils.findRequiredViewAsType(view, R.id.sl_bill, "field 'slBill'", SwipeRefreshLayout.class);
    View view2131230913 = Utils.findRequiredView(view, R.id.iv_sel, "method 'onViewClicked'");
    this.view2131230913 = view2131230913;
    // The debouncing listener drops further clicks on debounced views until the main thread has
    // re-enabled clicking after the first one, so a double tap starts one request.
    view2131230913.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view2131230955 = Utils.findRequiredView(view, R.id.ll_fk, "method 'onViewClicked'");
    this.view2131230955 = view2131230955;
    view2131230955.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view2131231008 = Utils.findRequiredView(view, R.id.ll_tk, "method 'onViewClicked'");
    this.view2131231008 = view2131231008;
    view2131231008.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierBillListActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbHead = null;
    target.etContent = null;
    target.rvBill = null;
    target.slBill = null;

    // Listeners are removed so the views no longer call into the activity.
    view2131230913.setOnClickListener(null);
    view2131230913 = null;
    view2131230955.setOnClickListener(null);
    view2131230955 = null;
    view2131231008.setOnClickListener(null);
    view2131231008 = null;
  }
}
