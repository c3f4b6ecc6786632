/*
 * Connects BillListActivity's annotated fields and its date-row click handler to the views of its
 * layout, and undoes that in unbind. Construction looks up each id in the source view and assigns
 * it to the target. The two date rows get listeners that pass the clicked view to onViewClicked.
 * unbind clears both the fields and the listeners, and may run only once.
 */
package com.solnevo.free.activity.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevo.free.R;

public class BillListActivity_ViewBinding implements Unbinder {
  private BillListActivity target;

  private View view2131230997;

  private View view2131230950;

  @UiThread
  public BillListActivity_ViewBinding(BillListActivity target) {
    // With only the activity given, ids are searched in its window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillListActivity_ViewBinding(final BillListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is missing or the view has another type, and names
    // the field in the message.
    target.tbHead = Utils.findRequiredViewAsType(source, R.id.tb_head, "field 'tbHead'", Toolbar.class);
    target.tvStartday = Utils.findRequiredViewAsType(source, R.id.tv_startday, "field 'tvStartday'", TextView.class);
    target.tvEndday = Utils.findRequiredViewAsType(source, R.id.tv_endday, "field 'tvEndday'", TextView.class);
    target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
    target.tvPayable = Utils.findRequiredViewAsType(source, R.id.tv_payable, "field 'tvPayable'", TextView.class);
    target.tvPayableSum = Utils.findRequiredViewAsType(source, R.id.tv_payable_sum, "field 'tvPayableSum'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvActual = Utils.findRequiredViewAsType(source, R.id.tv_actual, "field 'tvActual'", TextView.class);
    target.tvActualSum = Utils.findRequiredViewAsType(source, R.id.tv_actual_sum, "field 'tvActualSum'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvBalanceSum = Utils.findRequiredViewAsType(source, R.id.tv_balance_sum, "field 'tvBalanceSum'", TextView.class);
    target.slBill = Utils.findRequiredViewAsType(source, R.id.sl_bill, "field 'slBill'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_startday, "method 'onViewClicked'");
    // The row is kept in view2131230997 only so that unbind can remove its listener.
    view2131230997 = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap opens one picker.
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
    BillListActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbHead = null;
    target.tvStartday = null;
    target.tvEndday = null;
    target.rvBill = null;
    target.tvPayable = null;
    target.tvPayableSum = null;
    target.llTop = null;
    target.tvActual = null;
    target.tvActualSum = null;
    target.tvBalance = null;
    target.tvBalanceSum = null;
    target.slBill = null;

    // Removing the listeners stops the rows from holding the activity once its fields are cleared.
    view2131230997.setOnClickListener(null);
    view2131230997 = null;
    view2131230950.setOnClickListener(null);
    view2131230950 = null;
  }
}
