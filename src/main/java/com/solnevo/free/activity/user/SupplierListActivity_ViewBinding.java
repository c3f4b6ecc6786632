/*
 * Binds a SupplierListActivity to its layout. It fills the toolbar, search box, recycler view,
 * refresh layout and add row, and sends clicks on the add row and the search icon to
 * target.onViewClicked through debouncing listeners. unbind nulls the fields and detaches both
 * listeners.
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

public class SupplierListActivity_ViewBinding implements Unbinder {
  private SupplierListActivity target;

  /**
   * Kept so unbind can clear the add row's listener after the activity field is nulled.
   */
  private View llAddView;

  /**
   * The search icon has no activity field, so this reference is the only handle unbind has on it.
   */
  private View ivSelView;

  @UiThread
  public SupplierListActivity_ViewBinding(SupplierListActivity target) {
    // With no view given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierListActivity_ViewBinding(final SupplierListActivity target, View source) {
    this.target = target;

    View view;
    target.tbHead = Utils.findRequiredViewAsType(source, R.id.tb_head, "field 'tbHead'", Toolbar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", AutoCompleteTextView.class);
    target.rvSupplier = Utils.findRequiredViewAsType(source, R.id.rv_supplier, "field 'rvSupplier'", RecyclerView.class);
    target.slSupplier = Utils.findRequiredViewAsType(source, R.id.sl_supplier, "field 'slSupplier'", SwipeRefreshLayout.class);
    // The add row is looked up once and used both for the field and for its click listener.
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onViewClicked'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    llAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search icon is required even though only its click is bound; a layout without it fails
    // here.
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
    SupplierListActivity target = this.target;
    // this.target is cleared first, so calling unbind twice throws instead of touching a released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbHead = null;
    target.etContent = null;
    target.rvSupplier = null;
    target.slSupplier = null;
    target.llAdd = null;

    // Detaching both listeners drops their references to the activity.
    llAddView.setOnClickListener(null);
    llAddView = null;
    ivSelView.setOnClickListener(null);
    ivSelView = null;
  }
}
