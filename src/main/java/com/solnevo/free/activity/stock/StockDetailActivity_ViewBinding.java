/*
 * Connects StockDetailActivity to its layout. The constructor looks up each bound widget by id,
 * stores it in the activity's fields and attaches a click listener to the complete button that
 * forwards to onViewClicked. unbind reverses this by clearing those fields and removing the
 * listener, and it may be called only once.
 */
package com.solnevo.free.activity.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevo.free.R;

public class StockDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second call to unbind is
   * detected and rejected.
   */
  private StockDetailActivity target;

  /**
   * Holds the complete button so that unbind can detach its listener.
   */
  private View view2131231220;

  @UiThread
  public StockDetailActivity_ViewBinding(StockDetailActivity target) {
    // When only the activity is given, views are searched under its window's decor view, so the
    // layout must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockDetailActivity_ViewBinding(final StockDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not of the given type, and
    // it names the field in the message.
    target.tbHead = Utils.findRequiredViewAsType(source, R.id.tb_head, "field 'tbHead'", Toolbar.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvWarehouse = Utils.findRequiredViewAsType(source, R.id.tv_warehouse, "field 'tvWarehouse'", TextView.class);
    target.tvStockQuantity = Utils.findRequiredViewAsType(source, R.id.tv_stock_quantity, "field 'tvStockQuantity'", TextView.class);
    target.etMinSafeStock = Utils.findRequiredViewAsType(source, R.id.et_min_safe_stock, "field 'etMinSafeStock'", EditText.class);
    target.etMaxSafeStock = Utils.findRequiredViewAsType(source, R.id.et_max_safe_stock, "field 'etMaxSafeStock'", EditText.class);
    target.shStockWarning = Utils.findRequiredViewAsType(source, R.id.sh_stock_warning, "field 'shStockWarning'", Switch.class);
    target.tvCostPrice = Utils.findRequiredViewAsType(source, R.id.tv_cost_price, "field 'tvCostPrice'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onViewClicked'");
    view2131231220 = view;
    // The debouncing listener drops taps that arrive while an earlier tap is still being
    // dispatched, then passes the view on to onViewClicked.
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
    StockDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbHead = null;
    target.tvNum = null;
    target.tvName = null;
    target.tvWarehouse = null;
    target.tvStockQuantity = null;
    target.etMinSafeStock = null;
    target.etMaxSafeStock = null;
    target.shStockWarning = null;
    target.tvCostPrice = null;
    target.tvAllPrice = null;

    // Removing the listener drops the click handler's reference to the activity.
    view2131231220.setOnClickListener(null);
    view2131231220 = null;
  }
}
