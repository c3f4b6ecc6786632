/*
 * Binds PayTypeListActivity's toolbar, search box, list, refresh layout and add row under a root
 * view. It routes debounced clicks on the add row and the search icon to onViewClicked. unbind
 * nulls the fields and removes both listeners, and throws if it is called a second time.
 */
package com.solnevo.free.activity.finance;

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

public class PayTypeListActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the binding as cleared.
   */
  private PayTypeListActivity target;

  private View view7f0800d4;

  private View view7f0800c1;

  @UiThread
  public PayTypeListActivity_ViewBinding(PayTypeListActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayTypeListActivity_ViewBinding(final PayTypeListActivity target, View source) {
    this.target = target;

    View view;
    target.tbHead = Utils.findRequiredViewAsType(source, R.id.tb_head, "field 'tbHead'", Toolbar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", AutoCompleteTextView.class);
    target.rvPaytype = Utils.findRequiredViewAsType(source, R.id.rv_paytype, "field 'rvPaytype'", RecyclerView.class);
    target.slPaytype = Utils.findRequiredViewAsType(source, R.id.sl_paytype, "field 'slPaytype'", SwipeRefreshLayout.class);
    // The add row serves as both the llAdd field and a click source, so it is found once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onViewClicked'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    view7f0800d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search icon has no field; its view is kept only so that unbind can clear its listener.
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
    PayTypeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbHead = null;
    target.etContent = null;
    target.rvPaytype = null;
    target.slPaytype = null;
    target.llAdd = null;

    // Detaching the listeners drops the inner classes that refer to the activity.
    view7f0800d4.setOnClickListener(null);
    view7f0800d4 = null;
    view7f0800c1.setOnClickListener(null);
    view7f0800c1 = null;
  }
}
