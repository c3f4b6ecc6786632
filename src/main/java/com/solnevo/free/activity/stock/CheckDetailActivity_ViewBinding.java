/*
 * Wires a CheckDetailActivity to its layout. The constructor finds each required view under a root
 * view, stores it in the activity's fields, and attaches debounced click listeners that all
 * forward to the activity's single onViewClicked handler. Seven clickable views are also kept in
 * private fields so that unbind can detach their listeners later. unbind clears the activity's
 * view fields and those listeners, and it works once per binding: a second call finds the target
 * already cleared and throws.
 */
package com.solnevo.free.activity.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class CheckDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets this to null and treats that null as the sign that the
   * bindings are already cleared.
   */
  private CheckDetailActivity target;

  /**
   * These clickable views are kept so unbind can remove their listeners. Of the seven, only
   * llSubmit is also handed to the activity as a field.
   */
  private View submitView;
  private View warehouseNameView;
  private View newOrderView;
  private View qr2OrderView;
  private View startPrintView;
  private View cleanView;
  private View excelView;

  @UiThread
  public CheckDetailActivity_ViewBinding(CheckDetailActivity target) {
    // Uses the window's decor view as the search root, so every id below may sit anywhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckDetailActivity_ViewBinding(final CheckDetailActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws, naming the quoted field, if the id is absent or the
    // view has another type. A layout change that drops or retypes one of these ids therefore
    // breaks binding when the screen starts.
    target.tbHead = Utils.findRequiredViewAsType(source, R.id.tb_head, "field 'tbHead'", Toolbar.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    // The field name and the id differ here (tvData, tv_date), so renaming only one side loses the
    // match.
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvData'", TextView.class);
    target.etQr = Utils.findRequiredViewAsType(source, R.id.et_qr, "field 'etQr'", EditText.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.tvWarehouseName = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_name, "field 'tvWarehouseName'", TextView.class);
    target.rvCheck = Utils.findRequiredViewAsType(source, R.id.rv_check, "field 'rvCheck'", RecyclerView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // ll_submit is both a field and a click target, so it is found once as a plain View and then
    // cast, one lookup serving both roles.
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'llSubmit' and method 'onViewClicked'");
    target.llSubmit = Utils.castView(view, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
    submitView = view;
    // A DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // has been posted back as handled, across all such views. A quick double tap therefore reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llExport = Utils.findRequiredViewAsType(source, R.id.ll_export, "field 'llExport'", LinearLayout.class);
    target.ivWarehouse = Utils.findRequiredViewAsType(source, R.id.iv_warehouse, "field 'ivWarehouse'", ImageView.class);
    // ll_warehouse_name has no field in the activity. Only its listener is wired, and
    // onViewClicked tells it apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_warehouse_name, "method 'onViewClicked'");
    warehouseNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_new_order, "method 'onViewClicked'");
    newOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qr2_order, "method 'onViewClicked'");
    qr2OrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_startprint, "method 'onViewClicked'");
    startPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clean, "method 'onViewClicked'");
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_excel, "method 'onViewClicked'");
    excelView = view;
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
    // Copies the target to a local before clearing the field, so the rest of the method can still
    // null the activity's views.
    CheckDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbHead = null;
    target.etNum = null;
    target.tvData = null;
    target.etQr = null;
    target.tvUser = null;
    target.tvWarehouseName = null;
    target.rvCheck = null;
    target.llBottom = null;
    target.llSubmit = null;
    target.llExport = null;
    target.ivWarehouse = null;

    // Removing each listener drops the listener's captured reference to the activity, and nulling
    // the field lets the view itself be released.
    submitView.setOnClickListener(null);
    submitView = null;
    warehouseNameView.setOnClickListener(null);
    warehouseNameView = null;
    newOrderView.setOnClickListener(null);
    newOrderView = null;
    qr2OrderView.setOnClickListener(null);
    qr2OrderView = null;
    startPrintView.setOnClickListener(null);
    startPrintView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
    excelView.setOnClickListener(null);
    excelView = null;
  }
}
