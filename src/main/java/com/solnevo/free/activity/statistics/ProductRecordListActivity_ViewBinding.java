/*
 * Binds the list screen's toolbar, search field, RecyclerView and SwipeRefreshLayout into
 * ProductRecordListActivity, and sends clicks on iv_qr and iv_sel to its onViewClicked. That
 * method switches on the view id to start a barcode scan or a name search. unbind reverses this by
 * nulling the four fields and removing both listeners.
 */
package com.solnevo.free.activity.statistics;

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

public class ProductRecordListActivity_ViewBinding implements Unbinder {
  private ProductRecordListActivity target;

  private View view2131230910;

  private View view2131230913;

  @UiThread
  public ProductRecordListActivity_ViewBinding(ProductRecordListActivity target) {
    // Searches the whole window, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductRecordListActivity_ViewBinding(final ProductRecordListActivity target,
      View source) {
    this.target = target;

    View view;
    target.tbHead = Utils.findRequiredViewAsType(source, R.id.tb_head, "field 'tbHead'", Toolbar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", AutoCompleteTextView.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    target.slProduct = Utils.findRequiredViewAsType(source, R.id.sl_product, "field 'slProduct'", SwipeRefreshLayout.class);
    // Both buttons share onViewClicked. The clicked view is passed so the switch on its id can
    // choose scanning or searching.
    view = Utils.findRequiredView(source, R.id.iv_qr, "method 'onViewClicked'");
    view2131230910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sel, "method 'onViewClicked'");
    view2131230913 = view;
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
    ProductRecordListActivity target = this.target;
    // A repeated unbind throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbHead = null;
    target.etContent = null;
    target.rvProduct = null;
    target.slProduct = null;

    // The listeners hold target, so they are removed to keep the buttons from calling into the
    // activity after unbind.
    view2131230910.setOnClickListener(null);
    view2131230910 = null;
    view2131230913.setOnClickListener(null);
    view2131230913 = null;
  }
}
