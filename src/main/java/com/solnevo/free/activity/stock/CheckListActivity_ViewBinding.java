/*
 * Binds CheckListActivity's toolbar, search box, list and swipe layout from a root view. Clicks on
 * the add row and the search icon go through debounced listeners to the activity's onViewClicked.
 * Those two clickable views are kept here only so unbind can detach their listeners. unbind also
 * nulls the activity's four view fields, and it throws if called a second time.
 */
package com.solnevo.free.activity.stock;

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

public class CheckListActivity_ViewBinding implements Unbinder {
  private CheckListActivity target;

  private View addView;
  private View selView;

  @UiThread
  public CheckListActivity_ViewBinding(CheckListActivity target) {
    // The decor view is the root, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckListActivity_ViewBinding(final CheckListActivity target, View source) {
    this.target = target;

    View view;
    target.tbHead = Utils.findRequiredViewAsType(source, R.id.tb_head, "field 'tbHead'", Toolbar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", AutoCompleteTextView.class);
    target.rvCheck = Utils.findRequiredViewAsType(source, R.id.rv_check, "field 'rvCheck'", RecyclerView.class);
    target.slCheck = Utils.findRequiredViewAsType(source, R.id.sl_check, "field 'slCheck'", SwipeRefreshLayout.class);
    // ll_add and iv_sel have no field in the activity. Their id alone lets onViewClicked choose
    // the action.
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'onViewClicked'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sel, "method 'onViewClicked'");
    selView = view;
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
    CheckListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call throw.
    this.target = null;

    target.tbHead = null;
    target.etContent = null;
    target.rvCheck = null;
    target.slCheck = null;

    addView.setOnClickListener(null);
    addView = null;
    selView.setOnClickListener(null);
    selView = null;
  }
}
