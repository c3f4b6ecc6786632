/*
 * Connects a SaleCustomerRankingActivity to its views through ButterKnife. It looks up the
 * toolbar, labels, tab layouts, cursor and pager under a root view, stores them in the activity's
 * fields and routes clicks on the three tab layouts to onViewClicked. unbind reverses this by
 * clearing the fields and the click listeners, and it may be called only once.
 */
package com.solnevo.free.activity.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevo.free.R;

public class SaleCustomerRankingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is null after unbind, which is how a second unbind is detected.
   */
  private SaleCustomerRankingActivity target;

  /**
   * Tab layouts are kept here so unbind can remove their click listeners.
   */
  private View layoutDayView;
  private View layoutMonthView;
  private View layoutYearView;

  @UiThread
  public SaleCustomerRankingActivity_ViewBinding(SaleCustomerRankingActivity target) {
    // With no root given, views are looked up from the window's decor view, so the layout must
    // already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleCustomerRankingActivity_ViewBinding(final SaleCustomerRankingActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has the
    // wrong type, so every bound view must exist in the layout.
    target.tbHead = Utils.findRequiredViewAsType(source, R.id.tb_head, "field 'tbHead'", Toolbar.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_day, "field 'layoutDay' and method 'onViewClicked'");
    target.layoutDay = Utils.castView(view, R.id.layout_day, "field 'layoutDay'", LinearLayout.class);
    layoutDayView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still being
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_month, "field 'layoutMonth' and method 'onViewClicked'");
    target.layoutMonth = Utils.castView(view, R.id.layout_month, "field 'layoutMonth'", LinearLayout.class);
    layoutMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_year, "field 'layoutYear' and method 'onViewClicked'");
    target.layoutYear = Utils.castView(view, R.id.layout_year, "field 'layoutYear'", LinearLayout.class);
    layoutYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cursor = Utils.findRequiredViewAsType(source, R.id.cursor, "field 'cursor'", ImageView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleCustomerRankingActivity target = this.target;
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbHead = null;
    target.tvDay = null;
    target.layoutDay = null;
    target.tvMonth = null;
    target.layoutMonth = null;
    target.tvYear = null;
    target.layoutYear = null;
    target.cursor = null;
    target.viewpager = null;

    // Removing the listeners stops the views from holding the anonymous listeners, and through
    // them the activity.
    layoutDayView.setOnClickListener(null);
    layoutDayView = null;
    layoutMonthView.setOnClickListener(null);
    layoutMonthView = null;
    layoutYearView.setOnClickListener(null);
    layoutYearView = null;
  }
}
