/*
 * Looks up the year report fragment's views in the inflated root and assigns them to its fields. A
 * tap on the date row calls the argument-less onViewClicked(). The row is kept in llDateView so
 * unbind() can still reach it to remove the listener after the fragment's fields are cleared. Bind
 * once per view; unbind() may run only once, and a second call throws.
 */
package com.solnevo.free.activity.statistics.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevo.free.R;

/**
 * Connects the year report fragment's views and its date-row click handler; unbind() undoes both.
 */
public class SaleYearReportFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); null here marks the bindings as already released.
   */
  private SaleYearReportFragment target;

  private View llDateView;

  @UiThread
  public SaleYearReportFragment_ViewBinding(final SaleYearReportFragment target, View source) {
    this.target = target;

    View view;
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivChick = Utils.findRequiredViewAsType(source, R.id.iv_chick, "field 'ivChick'", ImageView.class);
    // findRequiredView fails with the quoted message if ll_date is absent from source.
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'onViewClicked'");
    target.llDate = Utils.castView(view, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    llDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed because the date row is the only clickable view in this binding.
        target.onViewClicked();
      }
    });
    target.tvSumml = Utils.findRequiredViewAsType(source, R.id.tv_summl, "field 'tvSumml'", TextView.class);
    target.tvSumtotal = Utils.findRequiredViewAsType(source, R.id.tv_sumtotal, "field 'tvSumtotal'", TextView.class);
    target.tvSumqty = Utils.findRequiredViewAsType(source, R.id.tv_sumqty, "field 'tvSumqty'", TextView.class);
    target.rvSaleReport = Utils.findRequiredViewAsType(source, R.id.rv_sale_report, "field 'rvSaleReport'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleYearReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.ivChick = null;
    target.llDate = null;
    target.tvSumml = null;
    target.tvSumtotal = null;
    target.tvSumqty = null;
    target.rvSaleReport = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    llDateView.setOnClickListener(null);
    llDateView = null;
  }
}
