/*
 * Looks up the detail screen's toolbar, text views and ll_cost layout by id and stores them in the
 * fields of a ProductRecordDetailActivity, then sends clicks on ll_startday and ll_endday to its
 * onViewClicked. The constructor must run once the layout is in place. unbind undoes everything:
 * it nulls every bound field and detaches both click listeners, after which the binding cannot be
 * used again.
 */
package com.solnevo.free.activity.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevo.free.R;

public class ProductRecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. It is null afterwards, which is how a second call to unbind is
   * detected.
   */
  private ProductRecordDetailActivity target;

  /**
   * Kept so unbind can remove the click listener it set on ll_startday; view2131230950 does the
   * same for ll_endday.
   */
  private View view2131230997;

  private View view2131230950;

  @UiThread
  public ProductRecordDetailActivity_ViewBinding(ProductRecordDetailActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // inflated window. If this runs before the content view is set, the lookups find nothing and
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductRecordDetailActivity_ViewBinding(final ProductRecordDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field if the id is not found under source
    // or the view is not of the given class. A layout that lacks any of these views therefore
    // fails here instead of leaving a null field.
    target.tbHead = Utils.findRequiredViewAsType(source, R.id.tb_head, "field 'tbHead'", Toolbar.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductid = Utils.findRequiredViewAsType(source, R.id.tv_productid, "field 'tvProductid'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvStandard = Utils.findRequiredViewAsType(source, R.id.tv_standard, "field 'tvStandard'", TextView.class);
    target.tvBarcode = Utils.findRequiredViewAsType(source, R.id.tv_barcode, "field 'tvBarcode'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvParname = Utils.findRequiredViewAsType(source, R.id.tv_parname, "field 'tvParname'", TextView.class);
    target.tvBuyPrice = Utils.findRequiredViewAsType(source, R.id.tv_buy_price, "field 'tvBuyPrice'", TextView.class);
    target.tvSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'tvSalePrice'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvSupplier = Utils.findRequiredViewAsType(source, R.id.tv_supplier, "field 'tvSupplier'", TextView.class);
    target.tvPurchaseRkQuantity = Utils.findRequiredViewAsType(source, R.id.tv_purchase_rk_quantity, "field 'tvPurchaseRkQuantity'", TextView.class);
    target.tvPurchaseRkPrice = Utils.findRequiredViewAsType(source, R.id.tv_purchase_rk_price, "field 'tvPurchaseRkPrice'", TextView.class);
    target.tvPurchaseThQuantity = Utils.findRequiredViewAsType(source, R.id.tv_purchase_th_quantity, "field 'tvPurchaseThQuantity'", TextView.class);
    target.tvPurchaseThPrice = Utils.findRequiredViewAsType(source, R.id.tv_purchase_th_price, "field 'tvPurchaseThPrice'", TextView.class);
    target.tvAllPurchaseQuantity = Utils.findRequiredViewAsType(source, R.id.tv_all_purchase_quantity, "field 'tvAllPurchaseQuantity'", TextView.class);
    target.tvAllPurchasePrice = Utils.findRequiredViewAsType(source, R.id.tv_all_purchase_price, "field 'tvAllPurchasePrice'", TextView.class);
    target.tvSaleCdQuantity = Utils.findRequiredViewAsType(source, R.id.tv_sale_cd_quantity, "field 'tvSaleCdQuantity'", TextView.class);
    target.tvSaleCdPrice = Utils.findRequiredViewAsType(source, R.id.tv_sale_cd_price, "field 'tvSaleCdPrice'", TextView.class);
    target.tvSaleThQuantity = Utils.findRequiredViewAsType(source, R.id.tv_sale_th_quantity, "field 'tvSaleThQuantity'", TextView.class);
    target.tvSaleThPrice = Utils.findRequiredViewAsType(source, R.id.tv_sale_th_price, "field 'tvSaleThPrice'", TextView.class);
    target.tvAllSaleQuantity = Utils.findRequiredViewAsType(source, R.id.tv_all_sale_quantity, "field 'tvAllSaleQuantity'", TextView.class);
    target.tvAllSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_all_sale_price, "field 'tvAllSalePrice'", TextView.class);
    target.tvAvgCostPrice = Utils.findRequiredViewAsType(source, R.id.tv_avg_cost_price, "field 'tvAvgCostPrice'", TextView.class);
    target.tvStartday = Utils.findRequiredViewAsType(source, R.id.tv_startday, "field 'tvStartday'", TextView.class);
    target.tvEndday = Utils.findRequiredViewAsType(source, R.id.tv_endday, "field 'tvEndday'", TextView.class);
    target.llCost = Utils.findRequiredViewAsType(source, R.id.ll_cost, "field 'llCost'", LinearLayout.class);
    // Both views call the same onViewClicked and pass the clicked view along, so the target can
    // tell them apart only by that view's id.
    view = Utils.findRequiredView(source, R.id.ll_startday, "method 'onViewClicked'");
    view2131230997 = view;
    // The debouncing listener filters rapid repeated clicks before doClick reaches the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_endday, "method 'onViewClicked'");
    view2131230950 = view;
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
    ProductRecordDetailActivity target = this.target;
    // A second call finds target already null and throws, instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer references its views once the binding is
    // released.
    target.tbHead = null;
    target.tvProductName = null;
    target.tvProductid = null;
    target.tvType = null;
    target.tvStandard = null;
    target.tvBarcode = null;
    target.tvUnit = null;
    target.tvParname = null;
    target.tvBuyPrice = null;
    target.tvSalePrice = null;
    target.tvArea = null;
    target.tvSupplier = null;
    target.tvPurchaseRkQuantity = null;
    target.tvPurchaseRkPrice = null;
    target.tvPurchaseThQuantity = null;
    target.tvPurchaseThPrice = null;
    target.tvAllPurchaseQuantity = null;
    target.tvAllPurchasePrice = null;
    target.tvSaleCdQuantity = null;
    target.tvSaleCdPrice = null;
    target.tvSaleThQuantity = null;
    target.tvSaleThPrice = null;
    target.tvAllSaleQuantity = null;
    target.tvAllSalePrice = null;
    target.tvAvgCostPrice = null;
    target.tvStartday = null;
    target.tvEndday = null;
    target.llCost = null;

    // The anonymous listeners capture target, so they are removed to stop the views from calling
    // into the activity after unbind.
    view2131230997.setOnClickListener(null);
    view2131230997 = null;
    view2131230950.setOnClickListener(null);
    view2131230950 = null;
  }
}
