/*
 * Connects StockAddActivity's eight view fields to views under a root view. It also makes the
 * product row, the warehouse row and the complete button call the activity's onViewClicked through
 * debounced listeners. Those three views have no field in the activity, so they are held here for
 * unbind. unbind removes their listeners, nulls the activity's fields, and throws on a second
 * call.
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

public class StockAddActivity_ViewBinding implements Unbinder {
  private StockAddActivity target;

  private View productView;
  private View warehouseView;
  private View completeView;

  @UiThread
  public StockAddActivity_ViewBinding(StockAddActivity target) {
    // Searches from the window's decor view, so it must run after the layout is set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockAddActivity_ViewBinding(final StockAddActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, when its id is missing or its view is of
    // another type. The layout and the field types must stay in step.
    target.tbHead = Utils.findRequiredViewAsType(source, R.id.tb_head, "field 'tbHead'", Toolbar.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.tvWarehouse = Utils.findRequiredViewAsType(source, R.id.tv_warehouse, "field 'tvWarehouse'", TextView.class);
    target.etMinSafeStock = Utils.findRequiredViewAsType(source, R.id.et_min_safe_stock, "field 'etMinSafeStock'", EditText.class);
    target.etMaxSafeStock = Utils.findRequiredViewAsType(source, R.id.et_max_safe_stock, "field 'etMaxSafeStock'", EditText.class);
    target.shStockWarning = Utils.findRequiredViewAsType(source, R.id.sh_stock_warning, "field 'shStockWarning'", Switch.class);
    target.etStockQuantity = Utils.findRequiredViewAsType(source, R.id.et_stock_quantity, "field 'etStockQuantity'", EditText.class);
    target.etCostPrice = Utils.findRequiredViewAsType(source, R.id.et_cost_price, "field 'etCostPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_product, "method 'onViewClicked'");
    productView = view;
    // Debounced, so taps that come in the same instant reach onViewClicked once. A later tap, made
    // while a submit is still waiting on the server, is not held back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_warehouse, "method 'onViewClicked'");
    warehouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onViewClicked'");
    completeView = view;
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
    // The local copy keeps the activity reachable after this.target is cleared.
    StockAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbHead = null;
    target.tvProduct = null;
    target.tvWarehouse = null;
    target.etMinSafeStock = null;
    target.etMaxSafeStock = null;
    target.shStockWarning = null;
    target.etStockQuantity = null;
    target.etCostPrice = null;

    // Detaching each listener drops its captured reference to the activity.
    productView.setOnClickListener(null);
    productView = null;
    warehouseView.setOnClickListener(null);
    warehouseView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
