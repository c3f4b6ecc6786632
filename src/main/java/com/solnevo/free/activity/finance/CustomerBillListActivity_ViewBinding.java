/*
 * Wires CustomerBillListActivity's views to its fields and its click handler, and later undoes
 * that wiring. The constructors look up a toolbar, a search box, a list and a pull-to-refresh
 * layout under a root view. They also attach debounced click listeners to three more views, and
 * all three call the activity's onViewClicked. unbind nulls those fields and detaches the
 * listeners, and it may run only once per binding.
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

public class CustomerBillListActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private CustomerBillListActivity target;

  private View view7f0800c1;

  private View view7f080114;

  private View view7f080120;

  @UiThread
  public CustomerBillListActivity_ViewBinding(CustomerBillListActivity target) {
    // Searches the activity's whole window, starting from its decor view, so any view id in the
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerBillListActivity_ViewBinding(final CustomerBillListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is not found under source, so the layout must contain
    // every one of these views.
    target.tbHead = Utils.findRequiredViewAsType(source, R.id.tb_head, "field 'tbHead'", Toolbar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", AutoCompleteTextView.class);
    target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
    target.slBill = Utils.findRequiredViewAsType(source, R.id.sl_bill, "field 'slBill'", SwipeRefreshLayout.class);
    // The three clickable views share one handler, so the target can tell them apart only by the
    // view it is passed.
    view = Utils.findRequiredView(source, R.id.iv_sel, "method 'onViewClicked'");
    view7f0800c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sk, "method 'onViewClicked'");
    view7f080114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tk, "method 'onViewClicked'");
    view7f080120 = view;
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
    CustomerBillListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbHead = null;
    target.etContent = null;
    target.rvBill = null;
    target.slBill = null;

    // Removing each listener drops the anonymous class that holds the activity, so these views no
    // longer keep it reachable.
    view7f0800c1.setOnClickListener(null);
    view7f0800c1 = null;
    view7f080114.setOnClickListener(null);
    view7f080114 = null;
    view7f080120.setOnClickListener(null);
    view7f080120 = null;
  }
}
