/*
 * Connects WarehouseAddActivity's annotated fields to views in its layout, using the ids in R. It
 * wires the tv_complete click to onViewClicked. unbind clears those fields and the listener again,
 * and it may be called only once.
 */
package com.solnevo.free.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevo.free.R;

public class WarehouseAddActivity_ViewBinding implements Unbinder {
  private WarehouseAddActivity target;

  /**
   * Keeps the tv_complete view so that unbind can remove the click listener it was given.
   */
  private View view7f0801f4;

  @UiThread
  public WarehouseAddActivity_ViewBinding(WarehouseAddActivity target) {
    // The window's decor view is used as the root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarehouseAddActivity_ViewBinding(final WarehouseAddActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the quoted field if the id is absent or the
    // view has another type.
    target.tbHead = Utils.findRequiredViewAsType(source, R.id.tb_head, "field 'tbHead'", Toolbar.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etPerson = Utils.findRequiredViewAsType(source, R.id.et_person, "field 'etPerson'", EditText.class);
    target.etPersonPhone = Utils.findRequiredViewAsType(source, R.id.et_person_phone, "field 'etPersonPhone'", EditText.class);
    target.etFax = Utils.findRequiredViewAsType(source, R.id.et_fax, "field 'etFax'", EditText.class);
    // One lookup serves both the tvComplete field and the click handler, so the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    view7f0801f4 = view;
    // ButterKnife's debouncing listener ignores further clicks until the first has been handled,
    // which keeps a quick double tap from submitting twice.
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
    WarehouseAddActivity target = this.target;
    // A second unbind call throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbHead = null;
    target.etNum = null;
    target.etName = null;
    target.etPhone = null;
    target.etAddress = null;
    target.etPerson = null;
    target.etPersonPhone = null;
    target.etFax = null;
    target.tvComplete = null;

    // Removing the listener stops the view from holding a reference that leads back to the
    // activity.
    view7f0801f4.setOnClickListener(null);
    view7f0801f4 = null;
  }
}
