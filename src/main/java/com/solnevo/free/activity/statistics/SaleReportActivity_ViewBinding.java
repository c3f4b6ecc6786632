/*
 * Connects SaleReportActivity's annotated fields to views in its layout and routes clicks on the
 * three tab layouts to onViewClicked. The constructor looks up each view by id and casts it to the
 * field's type. For the three layouts, it also attaches a debouncing click listener and keeps the
 * view in a field. unbind reverses all of this: it clears every bound field on the activity and
 * detaches those listeners. It can succeed only once.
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

public class SaleReportActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that is how a second unbind is detected.
   */
  private SaleReportActivity target;

  /**
   * Kept only so that unbind can remove the click listener attached here; the next two fields
   * serve the same purpose.
   */
  private View view2131230923;

  private View view2131230924;

  private View view2131230925;

  @UiThread
  public SaleReportActivity_ViewBinding(SaleReportActivity target) {
    // With no root given, views are searched from the window's decor view, so this constructor
    // needs the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleReportActivity_ViewBinding(final SaleReportActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception raised when the id is missing or the view
    // has another type.
    target.tbHead = Utils.findRequiredViewAsType(source, R.id.tb_head, "field 'tbHead'", Toolbar.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_day, "field 'layoutDay' and method 'onViewClicked'");
    target.layoutDay = Utils.castView(view, R.id.layout_day, "field 'layoutDay'", LinearLayout.class);
    view2131230923 = view;
    // The listener drops a click that arrives while an earlier one is still being handled; doClick
    // passes the tapped view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_month, "field 'layoutMonth' and method 'onViewClicked'");
    target.layoutMonth = Utils.castView(view, R.id.layout_month, "field 'layoutMonth'", LinearLayout.class);
    view2131230924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_year, "field 'layoutYear' and method 'onViewClicked'");
    target.layoutYear = Utils.castView(view, R.id.layout_year, "field 'layoutYear'", LinearLayout.class);
    view2131230925 = view;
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
    SaleReportActivity target = this.target;
    // A second call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity holds no references to these views, and its code must not use them.
    target.tbHead = null;
    target.tvDay = null;
    target.layoutDay = null;
    target.tvMonth = null;
    target.layoutMonth = null;
    target.tvYear = null;
    target.layoutYear = null;
    target.cursor = null;
    target.viewpager = null;

    // Removing the listeners breaks their references back to the activity, which each one holds
    // through target.
    view2131230923.setOnClickListener(null);
    view2131230923 = null;
    view2131230924.setOnClickListener(null);
    view2131230924 = null;
    view2131230925.setOnClickListener(null);
    view2131230925 = null;
  }
}
