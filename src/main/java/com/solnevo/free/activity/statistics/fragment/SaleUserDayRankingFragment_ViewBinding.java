/*
 * Connects a SaleUserDayRankingFragment to the views in a root view and undoes that link in
 * unbind. The constructor stores six typed views on the fragment and gives four views a debounced
 * click listener that forwards to onViewClicked. ll_date only gets a listener, since the fragment
 * has no field for it. The listened views are held here so that unbind, which may run only once,
 * can detach them after nulling the fragment's fields.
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

public class SaleUserDayRankingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value means the bindings are already cleared.
   */
  private SaleUserDayRankingFragment target;

  private View view2131231278;

  private View view2131231265;

  private View view2131231248;

  /**
   * ll_date's view is kept only here, so this is the one reference unbind can use to clear its
   * listener.
   */
  private View view2131230945;

  @UiThread
  public SaleUserDayRankingFragment_ViewBinding(final SaleUserDayRankingFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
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
    // The error text names only the method, because no field receives this view. It is still
    // looked up as required, so a missing ll_date makes binding fail.
    view = Utils.findRequiredView(source, R.id.ll_date, "method 'onViewClicked'");
    view2131230945 = view;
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
    SaleUserDayRankingFragment target = this.target;
    // Checked before anything is cleared, so a repeated call throws without touching the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.rvSaleRanking = null;
    target.tvQuantity = null;
    target.tvPrice = null;
    target.tvMl = null;
    target.slSaleRanking = null;

    // Listeners go last. The target captured in each one would otherwise keep the fragment
    // reachable from its view.
    view2131231278.setOnClickListener(null);
    view2131231278 = null;
    view2131231265.setOnClickListener(null);
    view2131231265 = null;
    view2131231248.setOnClickListener(null);
    view2131231248 = null;
    view2131230945.setOnClickListener(null);
    view2131230945 = null;
  }
}
