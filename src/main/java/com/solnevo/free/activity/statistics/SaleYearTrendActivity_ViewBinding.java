/*
 * Connects SaleYearTrendActivity to its layout through ButterKnife: the constructor looks up six
 * views into the activity's fields and puts debounced click listeners on four rows, each
 * forwarding to onViewClicked. unbind reverses this, clearing the fields and the listeners.
 */
package com.solnevo.free.activity.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevo.free.R;
import com.solnevo.free.view.BrokenLineTrendView;

public class SaleYearTrendActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which is how a second unbind is detected.
   */
  private SaleYearTrendActivity target;

  /**
   * The four clicked rows are kept only so unbind can remove their listeners.
   */
  private View view2131230984;

  private View view2131230974;

  private View view2131230963;

  private View view2131230945;

  @UiThread
  public SaleYearTrendActivity_ViewBinding(SaleYearTrendActivity target) {
    // With no explicit root, the activity window's decor view is searched, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleYearTrendActivity_ViewBinding(final SaleYearTrendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if a view is missing or has the wrong type, naming the quoted
    // field; the fields are written directly, so they cannot be private.
    target.tbHead = Utils.findRequiredViewAsType(source, R.id.tb_head, "field 'tbHead'", Toolbar.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.btvYear = Utils.findRequiredViewAsType(source, R.id.btv_year, "field 'btvYear'", BrokenLineTrendView.class);
    target.ivQuantity = Utils.findRequiredViewAsType(source, R.id.iv_quantity, "field 'ivQuantity'", ImageView.class);
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'ivPrice'", ImageView.class);
    target.ivMl = Utils.findRequiredViewAsType(source, R.id.iv_ml, "field 'ivMl'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_quantity, "method 'onViewClicked'");
    view2131230984 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_price, "method 'onViewClicked'");
    view2131230974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ml, "method 'onViewClicked'");
    view2131230963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    SaleYearTrendActivity target = this.target;
    // A second call throws; target is cleared first, so the binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbHead = null;
    target.tvDate = null;
    target.btvYear = null;
    target.ivQuantity = null;
    target.ivPrice = null;
    target.ivMl = null;

    // Removing the listeners stops the rows from holding this binding and its activity.
    view2131230984.setOnClickListener(null);
    view2131230984 = null;
    view2131230974.setOnClickListener(null);
    view2131230974 = null;
    view2131230963.setOnClickListener(null);
    view2131230963 = null;
    view2131230945.setOnClickListener(null);
    view2131230945 = null;
  }
}
