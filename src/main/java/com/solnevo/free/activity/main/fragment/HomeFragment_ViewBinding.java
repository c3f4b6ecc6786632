/*
 * Binds six views of the home layout into HomeFragment's fields and hooks seven clickable rows to
 * its onViewClicked; unbind reverses both. Every lookup is required, so the constructor only works
 * once the layout holds all thirteen ids. unbind may run at most once, because it clears target
 * and a second call finds null and throws. Each row view sits in its own field only so that unbind
 * can remove its listener.
 */
package com.solnevo.free.activity.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevo.free.R;
import com.solnevo.free.view.BrokenLineTrendView;
import com.youth.banner.Banner;

/**
 * Wires HomeFragment's fields and click handlers to fragment_home, and undoes this in unbind.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; its null state is what marks the bindings as
   * released.
   */
  private HomeFragment target;

  /**
   * Each clickable view is kept so unbind can detach its listener.
   */
  private View viewLlPrice;
  private View viewLlMl;
  private View viewLlQuantity;
  private View viewLlSale;
  private View viewLlPurchase;
  private View viewLlReturnPurchase;
  private View viewLlReturnSale;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is absent from the layout.
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'ivPrice'", ImageView.class);
    target.ivQuantity = Utils.findRequiredViewAsType(source, R.id.iv_quantity, "field 'ivQuantity'", ImageView.class);
    target.ivMl = Utils.findRequiredViewAsType(source, R.id.iv_ml, "field 'ivMl'", ImageView.class);
    // findRequiredViewAsType also casts, so a view of another type under the id fails here, with
    // the field name in the message, for example a plain View under btv_year.
    target.btvYear = Utils.findRequiredViewAsType(source, R.id.btv_year, "field 'btvYear'", BrokenLineTrendView.class);
    target.tbHead = Utils.findRequiredViewAsType(source, R.id.tb_head, "field 'tbHead'", Toolbar.class);
    target.brHead = Utils.findRequiredViewAsType(source, R.id.br_head, "field 'brHead'", Banner.class);
    view = Utils.findRequiredView(source, R.id.ll_price, "method 'onViewClicked'");
    viewLlPrice = view;
    // The anonymous listener captures the constructor's final target, not the field, so clearing
    // this.target in unbind does not cut it loose; only removing the listener there does. A second
    // tap landing right after the first is dropped by the debouncing base class.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row forwards the tapped view to this same method, so that method alone has to tell
        // ll_price, ll_return_sale and the others apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ml, "method 'onViewClicked'");
    viewLlMl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quantity, "method 'onViewClicked'");
    viewLlQuantity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sale, "method 'onViewClicked'");
    viewLlSale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_purchase, "method 'onViewClicked'");
    viewLlPurchase = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_return_purchase, "method 'onViewClicked'");
    viewLlReturnPurchase = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_return_sale, "method 'onViewClicked'");
    viewLlReturnSale = view;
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
    // Copies target to a local before clearing the field, so the nulling below still reaches the
    // fragment.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines, any fragment code that touches ivPrice or brHead sees null rather than a
    // view from the layout being released.
    target.ivPrice = null;
    target.ivQuantity = null;
    target.ivMl = null;
    target.btvYear = null;
    target.tbHead = null;
    target.brHead = null;

    // Each stored row is non-null here, since the constructor either set all seven or threw before
    // this binding existed.
    viewLlPrice.setOnClickListener(null);
    viewLlPrice = null;
    viewLlMl.setOnClickListener(null);
    viewLlMl = null;
    viewLlQuantity.setOnClickListener(null);
    viewLlQuantity = null;
    viewLlSale.setOnClickListener(null);
    viewLlSale = null;
    viewLlPurchase.setOnClickListener(null);
    viewLlPurchase = null;
    viewLlReturnPurchase.setOnClickListener(null);
    viewLlReturnPurchase = null;
    viewLlReturnSale.setOnClickListener(null);
    viewLlReturnSale = null;
  }
}
