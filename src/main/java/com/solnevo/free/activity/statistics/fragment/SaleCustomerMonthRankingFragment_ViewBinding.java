/*
 * Binds a SaleCustomerMonthRankingFragment to the views of its inflated layout. The constructor
 * finds seven views in source by resource id and stores them in the fragment's fields. It attaches
 * a debounced click listener to four of them, and each listener passes the clicked view to
 * target.onViewClicked. The four clickable views are also kept in this object's fields so that
 * unbind can detach their listeners. unbind works once: it clears the fragment's view fields and
 * the listeners, and a second call throws IllegalStateException.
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

public class SaleCustomerMonthRankingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses null here to detect a repeated
   * call.
   */
  private SaleCustomerMonthRankingFragment target;

  /**
   * Holds the ll_date view only so that unbind can remove its listener.
   */
  private View view2131230945;

  private View view2131231248;

  private View view2131231265;

  private View view2131231278;

  @UiThread
  public SaleCustomerMonthRankingFragment_ViewBinding(final SaleCustomerMonthRankingFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // If ll_date is absent from source, the lookup throws, and the message names both the field
    // and the click method it serves.
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'onViewClicked'");
    target.llDate = Utils.castView(view, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    // Kept for unbind, because the fragment's llDate field is cleared before the listeners are
    // removed.
    view2131230945 = view;
    // Clicks that come in quick succession are collapsed, so onViewClicked runs once per click and
    // not once per tap burst.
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
    // slSaleRanking gets no listener here; the fragment sets its own refresh listener.
    target.slSaleRanking = Utils.findRequiredViewAsType(source, R.id.sl_sale_ranking, "field 'slSaleRanking'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleCustomerMonthRankingFragment target = this.target;
    // A second unbind fails at this point, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call reaches the throw above.
    this.target = null;

    target.tvDate = null;
    target.llDate = null;
    target.rvSaleRanking = null;
    target.tvQuantity = null;
    target.tvPrice = null;
    target.tvMl = null;
    target.slSaleRanking = null;

    // Removing the listeners stops these views from holding anonymous listeners that refer to the
    // fragment after it is unbound.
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
