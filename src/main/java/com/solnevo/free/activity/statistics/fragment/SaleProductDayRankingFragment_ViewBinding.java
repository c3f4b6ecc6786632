/*
 * Connects SaleProductDayRankingFragment to its layout. Six views are stored in the fragment's
 * fields. Four views, the three ranking headers and the ll_date row, get debounced click listeners
 * that all call the same onViewClicked(View), which tells them apart by view id. Each of these
 * four views is kept in its own field so that unbind(), after nulling the fragment's fields, can
 * detach every listener; a second unbind() throws.
 */
package com.solnevo.free.activity.statistics.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevo.free.R;

public class SaleProductDayRankingFragment_ViewBinding implements Unbinder {
  private SaleProductDayRankingFragment target;

  private View tvQuantityView;

  private View tvPriceView;

  private View tvMlView;

  private View llDateView;

  @UiThread
  public SaleProductDayRankingFragment_ViewBinding(final SaleProductDayRankingFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.rvSaleRanking = Utils.findRequiredViewAsType(source, R.id.rv_sale_ranking, "field 'rvSaleRanking'", RecyclerView.class);
    // The message names both the field and the method, so a missing tv_quantity is reported as
    // breaking both.
    view = Utils.findRequiredView(source, R.id.tv_quantity, "field 'tvQuantity' and method 'onViewClicked'");
    target.tvQuantity = Utils.castView(view, R.id.tv_quantity, "field 'tvQuantity'", TextView.class);
    tvQuantityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so that onViewClicked's switch on its id picks the
        // action.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'onViewClicked'");
    target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    tvPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ml, "field 'tvMl' and method 'onViewClicked'");
    target.tvMl = Utils.castView(view, R.id.tv_ml, "field 'tvMl'", TextView.class);
    tvMlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.slSaleRanking = Utils.findRequiredViewAsType(source, R.id.sl_sale_ranking, "field 'slSaleRanking'", SwipeRefreshLayout.class);
    // ll_date has no field in the fragment, so this view is looked up only for its listener and
    // kept in llDateView.
    view = Utils.findRequiredView(source, R.id.ll_date, "method 'onViewClicked'");
    llDateView = view;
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
    SaleProductDayRankingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.rvSaleRanking = null;
    target.tvQuantity = null;
    target.tvPrice = null;
    target.tvMl = null;
    target.slSaleRanking = null;

    // Listeners are detached through the kept views, since the fragment's header fields were
    // nulled above and ll_date was never a field.
    tvQuantityView.setOnClickListener(null);
    tvQuantityView = null;
    tvPriceView.setOnClickListener(null);
    tvPriceView = null;
    tvMlView.setOnClickListener(null);
    tvMlView = null;
    llDateView.setOnClickListener(null);
    llDateView = null;
  }
}
