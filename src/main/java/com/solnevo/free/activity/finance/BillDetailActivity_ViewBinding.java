/*
 * Links BillDetailActivity's annotated fields to views in its layout and sends clicks on the
 * submit, party-name and pay-type rows to onViewClicked. The constructor looks up each view by id
 * and throws if one is missing or has the wrong type, so the layout must contain all of them.
 * unbind reverses this and can be called only once.
 */
package com.solnevo.free.activity.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevo.free.R;

public class BillDetailActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this field, and a null value marks the bindings as already released.
   */
  private BillDetailActivity target;

  /**
   * These views are kept only so unbind can detach their click listeners. The party-name and
   * pay-type rows have no field on the activity.
   */
  private View llSubmitView;
  private View llPartyNameView;
  private View llPayTypeView;

  @UiThread
  public BillDetailActivity_ViewBinding(BillDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillDetailActivity_ViewBinding(final BillDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tbHead = Utils.findRequiredViewAsType(source, R.id.tb_head, "field 'tbHead'", Toolbar.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvData'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.tvPartyName = Utils.findRequiredViewAsType(source, R.id.tv_party_name, "field 'tvPartyName'", TextView.class);
    // The submit row is both stored on the activity and wired to clicks, so it is looked up once
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'llSubmit' and method 'onViewClicked'");
    target.llSubmit = Utils.castView(view, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
    llSubmitView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, which keeps a double tap from calling submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivParty = Utils.findRequiredViewAsType(source, R.id.iv_party, "field 'ivParty'", ImageView.class);
    target.tvBillBase = Utils.findRequiredViewAsType(source, R.id.tv_bill_base, "field 'tvBillBase'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.ivPayType = Utils.findRequiredViewAsType(source, R.id.iv_pay_type, "field 'ivPayType'", ImageView.class);
    target.tvPayableSum = Utils.findRequiredViewAsType(source, R.id.tv_payable_sum, "field 'tvPayableSum'", TextView.class);
    target.tvPayable = Utils.findRequiredViewAsType(source, R.id.tv_payable, "field 'tvPayable'", TextView.class);
    target.tvActual = Utils.findRequiredViewAsType(source, R.id.tv_actual, "field 'tvActual'", TextView.class);
    target.etActualSum = Utils.findRequiredViewAsType(source, R.id.et_actual_sum, "field 'etActualSum'", EditText.class);
    target.tvBalanceSum = Utils.findRequiredViewAsType(source, R.id.tv_balance_sum, "field 'tvBalanceSum'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvParty = Utils.findRequiredViewAsType(source, R.id.tv_party, "field 'tvParty'", TextView.class);
    target.llPayable = Utils.findRequiredViewAsType(source, R.id.ll_payable, "field 'llPayable'", LinearLayout.class);
    target.llBalance = Utils.findRequiredViewAsType(source, R.id.ll_balance, "field 'llBalance'", LinearLayout.class);
    // Party-name and pay-type rows are looked up only to attach listeners.
    view = Utils.findRequiredView(source, R.id.ll_party_name, "method 'onViewClicked'");
    llPartyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_type, "method 'onViewClicked'");
    llPayTypeView = view;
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
    BillDetailActivity target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.tbHead = null;
    target.etNum = null;
    target.tvData = null;
    target.tvUser = null;
    target.tvPartyName = null;
    target.llSubmit = null;
    target.ivParty = null;
    target.tvBillBase = null;
    target.tvPay = null;
    target.tvPayType = null;
    target.ivPayType = null;
    target.tvPayableSum = null;
    target.tvPayable = null;
    target.tvActual = null;
    target.etActualSum = null;
    target.tvBalanceSum = null;
    target.tvBalance = null;
    target.tvParty = null;
    target.llPayable = null;
    target.llBalance = null;

    // Removing the listeners stops the views from calling back into the activity after unbind.
    llSubmitView.setOnClickListener(null);
    llSubmitView = null;
    llPartyNameView.setOnClickListener(null);
    llPartyNameView = null;
    llPayTypeView.setOnClickListener(null);
    llPayTypeView = null;
  }
}
