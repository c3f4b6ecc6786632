/*
 * Binds the views of the product-add screen to fields of ProductAddActivity and routes taps on
 * five of them to its onViewClicked method. The constructor finds each view by id under a root
 * view, fills the activity's fields and keeps the clickable views in private fields. unbind later
 * clears those fields, detaches the listeners and drops the activity, so it must come after
 * construction and run only once.
 */
package com.solnevo.free.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevo.free.R;

public class ProductAddActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so null here means the bindings were
   * already released.
   */
  private ProductAddActivity target;

  /**
   * Each of these five fields keeps one clickable view so unbind can remove its listener after the
   * activity's fields are cleared.
   */
  private View view2131231220;

  private View view2131231007;

  private View view2131230980;

  private View view2131230910;

  private View view2131230958;

  @UiThread
  public ProductAddActivity_ViewBinding(ProductAddActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductAddActivity_ViewBinding(final ProductAddActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is absent or the view
    // has another type, so binding either completes or stops at the first missing view.
    target.tbHead = Utils.findRequiredViewAsType(source, R.id.tb_head, "field 'tbHead'", Toolbar.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'tvSupplierName'", TextView.class);
    target.tvProducttypeName = Utils.findRequiredViewAsType(source, R.id.tv_producttype_name, "field 'tvProducttypeName'", TextView.class);
    target.etBarcode = Utils.findRequiredViewAsType(source, R.id.et_barcode, "field 'etBarcode'", EditText.class);
    target.etStandard = Utils.findRequiredViewAsType(source, R.id.et_standard, "field 'etStandard'", EditText.class);
    target.etType = Utils.findRequiredViewAsType(source, R.id.et_type, "field 'etType'", EditText.class);
    target.etUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'etUnit'", EditText.class);
    target.etArea = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'etArea'", EditText.class);
    // The complete button is both a field and a click target, so it is looked up once as a plain
    // View, cast for the field, and kept for its listener.
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    view2131231220 = view;
    // The debouncing listener drops a tap that arrives before an earlier one has been handled. The
    // clicked view is passed on so the single onViewClicked can tell the five sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etBuyPrice = Utils.findRequiredViewAsType(source, R.id.et_buy_price, "field 'etBuyPrice'", EditText.class);
    target.etSalePrice = Utils.findRequiredViewAsType(source, R.id.et_sale_price, "field 'etSalePrice'", EditText.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    // The remaining click targets are not stored in activity fields, and only this class keeps
    // them.
    view = Utils.findRequiredView(source, R.id.ll_supplier_name, "method 'onViewClicked'");
    view2131231007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_producttype_name, "method 'onViewClicked'");
    view2131230980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qr, "method 'onViewClicked'");
    view2131230910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_image, "method 'onViewClicked'");
    view2131230958 = view;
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
    ProductAddActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbHead = null;
    target.etNum = null;
    target.etName = null;
    target.tvSupplierName = null;
    target.tvProducttypeName = null;
    target.etBarcode = null;
    target.etStandard = null;
    target.etType = null;
    target.etUnit = null;
    target.etArea = null;
    target.tvComplete = null;
    target.etBuyPrice = null;
    target.etSalePrice = null;
    target.ivImage = null;

    // Removing each listener drops the view's link to the anonymous listener, which holds the
    // activity.
    view2131231220.setOnClickListener(null);
    view2131231220 = null;
    view2131231007.setOnClickListener(null);
    view2131231007 = null;
    view2131230980.setOnClickListener(null);
    view2131230980 = null;
    view2131230910.setOnClickListener(null);
    view2131230910 = null;
    view2131230958.setOnClickListener(null);
    view2131230958 = null;
  }
}
