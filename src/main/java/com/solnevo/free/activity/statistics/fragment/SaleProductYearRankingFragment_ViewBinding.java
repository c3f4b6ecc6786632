/*
 * Connects a SaleProductYearRankingFragment to the views inside a root view, and later undoes that
 * link. The constructor finds each required view by id, casts it to the field's type and stores it
 * on the fragment. ButterKnife's Utils throws if a view is missing or has another type, and names
 * the field in its message. Four of those views also get a debounced click listener that forwards
 * to target.onViewClicked, and this object keeps them in its own fields. unbind may run once: it
 * nulls the fragment's fields and removes those four listeners.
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

public class SaleProductYearRankingFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, and that null is how a second unbind is detected.
   */
  private SaleProductYearRankingFragment target;

  /**
   * Each view with a click listener is held here only so that unbind can remove that listener
   * again.
   */
  private View view2131231278;

  private View view2131231265;

  private View view2131231248;

  private View view2131230945;

  @UiThread
  public SaleProductYearRankingFragment_ViewBinding(final SaleProductYearRankingFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // ll_date serves both a field and a click handler. It is found untyped first and then cast,
    // and that same View gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'onViewClicked'");
    target.llDate = Utils.castView(view, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    view2131230945 = view;
    // Each listener captures target, so the fragment stays reachable from this view until unbind
    // removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    SaleProductYearRankingFragment target = this.target;
    // A second call fails here instead of running on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.llDate = null;
    target.rvSaleRanking = null;
    target.tvQuantity = null;
    target.tvPrice = null;
    target.tvMl = null;
    target.slSaleRanking = null;

    // Listeners are removed after the fields are nulled; each one still holds the fragment until
    // it is set to null here.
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
