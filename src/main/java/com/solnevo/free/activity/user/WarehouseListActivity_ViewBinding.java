/*
 * Connects WarehouseListActivity's annotated fields to the views with the matching ids. It routes
 * clicks on ll_add and iv_sel to onViewClicked through debouncing listeners. unbind clears the
 * fields and removes both listeners, and it may be called only once.
 */
package com.solnevo.free.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevo.free.R;

public class WarehouseListActivity_ViewBinding implements Unbinder {
  private WarehouseListActivity target;

  /**
   * Holds the ll_add view so that unbind can remove its listener.
   */
  private View view7f0800d4;

  /**
   * Holds the iv_sel view, which gets a click handler but no field in the activity.
   */
  private View view7f0800c1;

  @UiThread
  public WarehouseListActivity_ViewBinding(WarehouseListActivity target) {
    // Uses the window's decor view as root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarehouseListActivity_ViewBinding(final WarehouseListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is missing or the view is of
    // another type.
    target.tbHead = Utils.findRequiredViewAsType(source, R.id.tb_head, "field 'tbHead'", Toolbar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", AutoCompleteTextView.class);
    target.rvWarehouse = Utils.findRequiredViewAsType(source, R.id.rv_warehouse, "field 'rvWarehouse'", RecyclerView.class);
    target.slWarehouse = Utils.findRequiredViewAsType(source, R.id.sl_warehouse, "field 'slWarehouse'", SwipeRefreshLayout.class);
    // The add button is both a field and a click source, so one lookup feeds both.
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onViewClicked'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    view7f0800d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the click is bound here; the activity keeps no reference to the search icon.
    view = Utils.findRequiredView(source, R.id.iv_sel, "method 'onViewClicked'");
    view7f0800c1 = view;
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
    WarehouseListActivity target = this.target;
    // Calling unbind twice throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbHead = null;
    target.etContent = null;
    target.rvWarehouse = null;
    target.slWarehouse = null;
    target.llAdd = null;

    // Clearing both listeners stops the views from holding references that lead back to the
    // activity.
    view7f0800d4.setOnClickListener(null);
    view7f0800d4 = null;
    view7f0800c1.setOnClickListener(null);
    view7f0800c1 = null;
  }
}
