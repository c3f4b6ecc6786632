/*
 * Connects CheckAddDialog's view fields to the views in its window, and clears them again on
 * unbind. Each lookup throws when its id is missing from the dialog's content or the view has a
 * different type. unbind may run only once.
 */
package com.solnevo.free.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevo.free.R;

/**
 * Wires CheckAddDialog's views from dialog_check_add, and undoes this in unbind.
 */
public class CheckAddDialog_ViewBinding implements Unbinder {
  private CheckAddDialog target;

  @UiThread
  public CheckAddDialog_ViewBinding(CheckAddDialog target) {
    // The decor view holds the dialog's whole content, so every id below is searched for in it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckAddDialog_ViewBinding(CheckAddDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view cannot be cast; the quoted
    // field name appears in that error.
    target.tvCheckQuantity = Utils.findRequiredViewAsType(source, R.id.tv_check_quantity, "field 'tvCheckQuantity'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNowQuantity = Utils.findRequiredViewAsType(source, R.id.tv_now_quantity, "field 'tvNowQuantity'", TextView.class);
    target.etCheckQuantity = Utils.findRequiredViewAsType(source, R.id.et_check_quantity, "field 'etCheckQuantity'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckAddDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be collected after the dialog closes, even while the
    // dialog object itself is still held.
    target.tvCheckQuantity = null;
    target.tvNum = null;
    target.tvName = null;
    target.tvNowQuantity = null;
    target.etCheckQuantity = null;
    target.tvCancel = null;
    target.tvSave = null;
  }
}
