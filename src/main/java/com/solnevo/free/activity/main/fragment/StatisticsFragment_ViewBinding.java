/*
 * Puts the stock-warning RecyclerView into StatisticsFragment's field and attaches a debouncing
 * listener to each of the six report entries, all forwarding to onViewClicked; unbind reverses
 * both. unbind may run only once, since it clears target and throws on finding it null.
 */
package com.solnevo.free.activity.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevo.free.R;

/**
 * Wires StatisticsFragment's list and entry clicks to fragment_statistics, and undoes this in
 * unbind.
 */
public class StatisticsFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value is how a repeated unbind is detected.
   */
  private StatisticsFragment target;

  /**
   * Each clickable view is kept so unbind can detach its listener.
   */
  private View viewTvSaleReport;
  private View viewTvProductRanking;
  private View viewTvCustomerRanking;
  private View viewTvUserRanking;
  private View viewTvYearTrend;
  private View viewTvProductRecord;

  @UiThread
  public StatisticsFragment_ViewBinding(final StatisticsFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is absent from the layout.
    target.rvStockWarning = Utils.findRequiredViewAsType(source, R.id.rv_stock_warning, "field 'rvStockWarning'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_sale_report, "method 'onViewClicked'");
    viewTvSaleReport = view;
    // The listener captures the final constructor parameter, so unbind must remove it from the
    // view to stop taps reaching the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product_ranking, "method 'onViewClicked'");
    viewTvProductRanking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_ranking, "method 'onViewClicked'");
    viewTvCustomerRanking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_ranking, "method 'onViewClicked'");
    viewTvUserRanking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_year_trend, "method 'onViewClicked'");
    viewTvYearTrend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_product_record is the entry StatisticsFragment checks against three authority flags
    // instead of two.
    view = Utils.findRequiredView(source, R.id.tv_product_record, "method 'onViewClicked'");
    viewTvProductRecord = view;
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
    // The local copy lets the fragment's field be cleared after this.target is already null.
    StatisticsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's rvStockWarning is null, but its adapter field is left alone, so a
    // network answer arriving later still reaches the adapter.
    target.rvStockWarning = null;

    // Each listener is removed before its field is dropped, as the field is the only way left to
    // reach the view.
    viewTvSaleReport.setOnClickListener(null);
    viewTvSaleReport = null;
    viewTvProductRanking.setOnClickListener(null);
    viewTvProductRanking = null;
    viewTvCustomerRanking.setOnClickListener(null);
    viewTvCustomerRanking = null;
    viewTvUserRanking.setOnClickListener(null);
    viewTvUserRanking = null;
    viewTvYearTrend.setOnClickListener(null);
    viewTvYearTrend = null;
    viewTvProductRecord.setOnClickListener(null);
    viewTvProductRecord = null;
  }
}
