/*
 * Binds the ranking fragment's views from the inflated root and sends taps on the date row and on
 * the quantity, price and ml views to the fragment's onViewClicked(View), passing the tapped view
 * along. Each clickable view is also kept in its own field so that unbind() can remove its
 * listener later. unbind() clears the fragment's view fields and those listeners, and a second
 * call throws IllegalStateException. The constructor must run on the UI thread after the layout is
 * inflated.
 */
package com.solnevo.free.activity.statistics.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevo.free.R;

public class SaleUserYearRankingFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound. unbind() sets it to null, which is how a repeated unbind() is
   * detected.
   */
  private SaleUserYearRankingFragment target;

  /**
   * Holds the date row so that unbind() can detach its click listener. The next three View fields
   * do the same for the quantity, price and ml views.
   */
  private View view2131230945;

  private View view2131231278;

  private View view2131231265;

  private View view2131231248;

  @UiThread
  public SaleUserYearRankingFragment_ViewBinding(final SaleUserYearRankingFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // findRequiredView fails with the quoted description if the id is not found under source, so
    // every view bound here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'onViewClicked'");
    target.llDate = Utils.castView(view, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    view2131230945 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners pass the clicked view on, and the fragment tells date, quantity,
        // price and ml apart by it.
        target.onViewClicked(p0);
      }
    });
    target.rvSaleRanking = Utils.findRequiredViewAsType(source, R.id.rv_sale_ranking, "field 'rvSaleRanking'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_quantity, "field 'tvQuantity' and method 'onViewClicked'");
    target.tvQuantity = Utils.castView(view, R.id.tv_quantity, "field 'tvQuantity'", TextView.class);
    view2131231278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'onViewClicked'");
    target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view2131231265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ml, "field 'tvMl' and method 'onViewClicked'");
    target.tvMl = Utils.castView(view, R.id.tv_ml, "field 'tvMl'", TextView.class);
    view2131231248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.slSaleRanking = Utils.findRequiredViewAsType(source, R.id.sl_sale_ranking, "field 'slSaleRanking'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleUserYearRankingFragment target = this.target;
    // The first unbind() already cleared target, so a second call is refused here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.llDate = null;
    target.rvSaleRanking = null;
    target.tvQuantity = null;
    target.tvPrice = null;
    target.tvMl = null;
    target.slSaleRanking = null;

    // Besides nulling the fields, each listener is removed, because the anonymous listeners
    // reference the fragment and the views may outlive it.
    view2131230945.setOnClickListener(null);
    view2131230945 = null;
    view2131231278.setOnClickListener(null);
    view2131231278 = null;
    view2131231265.setOnClickListener(null);
    view2131231265 = null;
    view2131231248.setOnClickListener(null);
    view2131231248 = null;
  }
}
