/*
 * Binds PurchaseListActivity's views by id into its fields and routes clicks on ll_add, ll_out and
 * iv_sel to its onViewClicked. The constructor does every lookup and listener setup, and unbind
 * undoes them. unbind may run only once: it clears target first, so a second call throws.
 */
package com.solnevo.free.activity.purchase;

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

public class PurchaseListActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which also marks the binding as spent.
   */
  private PurchaseListActivity target;

  /**
   * Kept only so unbind can detach the click listeners. iv_sel has no activity field, so ivSelView
   * is its only reference here.
   */
  private View llAddView;
  private View llOutView;
  private View ivSelView;

  @UiThread
  public PurchaseListActivity_ViewBinding(PurchaseListActivity target) {
    // Looks views up from the window's decor view, so each id is searched for in the whole content
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseListActivity_ViewBinding(final PurchaseListActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw IllegalStateException naming the field when the view
    // is missing or has another type.
    target.tbHead = Utils.findRequiredViewAsType(source, R.id.tb_head, "field 'tbHead'", Toolbar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onViewClicked'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    llAddView = view;
    // Debouncing suppresses rapid repeat clicks. The clicked view is forwarded so the switch in
    // onViewClicked can choose the branch by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_out, "field 'llOut' and method 'onViewClicked'");
    target.llOut = Utils.castView(view, R.id.ll_out, "field 'llOut'", LinearLayout.class);
    llOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvPurchase = Utils.findRequiredViewAsType(source, R.id.rv_purchase, "field 'rvPurchase'", RecyclerView.class);
    target.slPurchase = Utils.findRequiredViewAsType(source, R.id.sl_purchase, "field 'slPurchase'", SwipeRefreshLayout.class);
    // Bound for clicks only; the search handler reads the text from etContent itself.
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
    PurchaseListActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbHead = null;
    target.etContent = null;
    target.llAdd = null;
    target.llOut = null;
    target.rvPurchase = null;
    target.slPurchase = null;

    // The anonymous listeners capture target, so clearing them stops the views from holding the
    // activity.
    llAddView.setOnClickListener(null);
    llAddView = null;
    llOutView.setOnClickListener(null);
    llOutView = null;
    ivSelView.setOnClickListener(null);
    ivSelView = null;
  }
}
