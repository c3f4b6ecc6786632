/*
 * Binds PayTypeAddActivity's toolbar, two text inputs and complete button under a root view, and
 * sends debounced clicks on that button to onViewClicked; unbind reverses this, once.
 */
package com.solnevo.free.activity.finance;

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

public class PayTypeAddActivity_ViewBinding implements Unbinder {
  private PayTypeAddActivity target;

  private View view7f0801f4;

  @UiThread
  public PayTypeAddActivity_ViewBinding(PayTypeAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayTypeAddActivity_ViewBinding(final PayTypeAddActivity target, View source) {
    this.target = target;

    View view;
    target.tbHead = Utils.findRequiredViewAsType(source, R.id.tb_head, "field 'tbHead'", Toolbar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    // The complete button is looked up once and used twice: it is cast to TextView for the
    // tvComplete field and kept in view7f0801f4 so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    view7f0801f4 = view;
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
    PayTypeAddActivity target = this.target;
    // A second unbind finds target already null and throws instead of quietly repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbHead = null;
    target.etName = null;
    target.etComment = null;
    target.tvComplete = null;

    // Clearing the listener drops the inner class that holds the activity.
    view7f0801f4.setOnClickListener(null);
    view7f0801f4 = null;
  }
}
