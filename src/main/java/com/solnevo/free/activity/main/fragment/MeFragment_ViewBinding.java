/*
 * Attaches a debouncing click listener to each of eighteen entry views in the Me layout, every one
 * forwarding the tapped view to MeFragment.onViewClicked, and detaches them all in unbind. No
 * fragment field is set here, because MeFragment only reacts to clicks. The constructor needs
 * every id to be present. unbind must not have run before, as it empties target and throws when
 * target is already null.
 */
package com.solnevo.free.activity.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevo.free.R;

/**
 * Wires MeFragment's entry clicks to fragment_me, and undoes this in unbind.
 */
public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind relies on that to refuse a second
   * call.
   */
  private MeFragment target;

  /**
   * Each clickable view is kept so unbind can detach its listener.
   */
  private View viewTvMyInfo;
  private View viewTvMyEnterprise;
  private View viewTvUser;
  private View viewTvAuthority;
  private View viewTvCustomer;
  private View viewTvSupplier;
  private View viewTvWarehouse;
  private View viewTvPaytype;
  private View viewTvProducttype;
  private View viewTvProduct;
  private View viewTvStock;
  private View viewTvCheck;
  private View viewTvBill;
  private View viewTvCustomerBill;
  private View viewTvSupplierBill;
  private View viewTvPrint;
  private View viewTvVideo;
  private View viewTvAbout;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // Holds each found entry view in turn so it can be stored in its field and given a listener.
    View view;
    // The required lookups throw if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_my_info, "method 'onViewClicked'");
    viewTvMyInfo = view;
    // The listener keeps the constructor's final target parameter, which clearing the field in
    // unbind cannot reach; that is why each view must also lose its listener there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked switches on p0's id, so the view passed must be the tapped one; for this
        // entry it lands in the tv_my_info case.
        target.onViewClicked(p0);
      }
    });
    // For tv_my_enterprise, MeFragment opens the enterprise screen with activityType 1 and no
    // authority check.
    view = Utils.findRequiredView(source, R.id.tv_my_enterprise, "method 'onViewClicked'");
    viewTvMyEnterprise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to tv_supplier_bill the entries are guarded in MeFragment, which checks the user's
    // authority flag after this listener hands the tap over; the binding itself opens nothing.
    view = Utils.findRequiredView(source, R.id.tv_user, "method 'onViewClicked'");
    viewTvUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_authority, "method 'onViewClicked'");
    viewTvAuthority = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer, "method 'onViewClicked'");
    viewTvCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_supplier, "method 'onViewClicked'");
    viewTvSupplier = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_warehouse, "method 'onViewClicked'");
    viewTvWarehouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paytype, "method 'onViewClicked'");
    viewTvPaytype = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_producttype, "method 'onViewClicked'");
    viewTvProducttype = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product, "method 'onViewClicked'");
    viewTvProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stock, "method 'onViewClicked'");
    viewTvStock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check, "method 'onViewClicked'");
    viewTvCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bill, "method 'onViewClicked'");
    viewTvBill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_bill, "method 'onViewClicked'");
    viewTvCustomerBill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_supplier_bill, "method 'onViewClicked'");
    viewTvSupplierBill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last three entries, print, video and About, open in MeFragment without any authority
    // check.
    view = Utils.findRequiredView(source, R.id.tv_print, "method 'onViewClicked'");
    viewTvPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video, "method 'onViewClicked'");
    viewTvVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Adding an entry takes matching changes in several places: a field, a block here, a pair of
    // lines in unbind, and the id in MeFragment's OnClick list and switch.
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onViewClicked'");
    viewTvAbout = view;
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
    // The field is read into a local and cleared before any other step, so even if a later line
    // threw, a repeat call would still be refused.
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view is dropped only after its listener is removed, since the field is the sole handle
    // this object keeps for reaching the view.
    viewTvMyInfo.setOnClickListener(null);
    viewTvMyInfo = null;
    viewTvMyEnterprise.setOnClickListener(null);
    viewTvMyEnterprise = null;
    viewTvUser.setOnClickListener(null);
    viewTvUser = null;
    viewTvAuthority.setOnClickListener(null);
    viewTvAuthority = null;
    viewTvCustomer.setOnClickListener(null);
    viewTvCustomer = null;
    viewTvSupplier.setOnClickListener(null);
    viewTvSupplier = null;
    viewTvWarehouse.setOnClickListener(null);
    viewTvWarehouse = null;
    viewTvPaytype.setOnClickListener(null);
    viewTvPaytype = null;
    viewTvProducttype.setOnClickListener(null);
    viewTvProducttype = null;
    viewTvProduct.setOnClickListener(null);
    viewTvProduct = null;
    viewTvStock.setOnClickListener(null);
    viewTvStock = null;
    viewTvCheck.setOnClickListener(null);
    viewTvCheck = null;
    viewTvBill.setOnClickListener(null);
    viewTvBill = null;
    viewTvCustomerBill.setOnClickListener(null);
    viewTvCustomerBill = null;
    viewTvSupplierBill.setOnClickListener(null);
    viewTvSupplierBill = null;
    viewTvPrint.setOnClickListener(null);
    viewTvPrint = null;
    viewTvVideo.setOnClickListener(null);
    viewTvVideo = null;
    // After this last pair, no entry view holds a listener that reaches the fragment.
    viewTvAbout.setOnClickListener(null);
    viewTvAbout = null;
  }
}
