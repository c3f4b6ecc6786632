/*
 * Connects ProductTypeListActivity's view fields and its onViewClicked handler to views in the
 * layout, and undoes that on unbind. The one-argument constructor searches the window's decor
 * view. The two-argument one fills the five fields and routes clicks on the add row and the search
 * icon to onViewClicked. unbind may run only once; afterwards the target's view fields are null
 * and both click listeners are removed.
 */
package com.solnevo.free.activity.product;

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

/**
 * Unbinder解绑
 */
public class ProductTypeListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Null afterwards, which marks the binding as cleared.
   */
  private ProductTypeListActivity target;

  /**
   * Kept only so that unbind can detach the click listeners it set.
   */
  private View llAddView;
  private View ivSelView;

  @UiThread
  public ProductTypeListActivity_ViewBinding(ProductTypeListActivity target) {
    // Looking up from the decor view lets every view in the window be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductTypeListActivity_ViewBinding(final ProductTypeListActivity target, View source) {
    this.target = target;

    target.tbHead = Utils.findRequiredViewAsType(source, R.id.tb_head, "field 'tbHead'", Toolbar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", AutoCompleteTextView.class);
    target.rvProducttype = Utils.findRequiredViewAsType(source, R.id.rv_producttype, "field 'rvProducttype'", RecyclerView.class);
    target.slProducttype = Utils.findRequiredViewAsType(source, R.id.sl_producttype, "field 'slProducttype'", SwipeRefreshLayout.class);
    // ll_add is both a field and a click target, so one lookup serves both. A missing view makes
    // the lookup throw.
    View view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onViewClicked'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    llAddView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives too quickly after the
    // first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_sel is bound only for clicks, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_sel, "method 'onViewClicked'");
    ivSelView = view;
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
    ProductTypeListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbHead = null;
    target.etContent = null;
    target.rvProducttype = null;
    target.slProducttype = null;
    target.llAdd = null;

    // Removing the listeners stops them from keeping a reference to the activity.
    llAddView.setOnClickListener(null);
    llAddView = null;
    ivSelView.setOnClickListener(null);
    ivSelView = null;
  }
}
