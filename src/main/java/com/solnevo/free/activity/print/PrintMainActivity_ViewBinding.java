/*
 * Binds PrintMainActivity's toolbar and two LinearLayout fields from a view tree, and sends clicks
 * on three layouts to the activity's onClick through ButterKnife's debouncing listeners. The
 * constructor has to run before unbind. unbind clears the target's fields and detaches every
 * listener, and a second call throws because the target reference is already null.
 */
package com.solnevo.free.activity.print;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevo.free.R;

public class PrintMainActivity_ViewBinding implements Unbinder {
  private PrintMainActivity target;

  /**
   * Each clicked view is kept so unbind can remove its listener; ll_device has no field on the
   * target, so this reference is the only hold on that view.
   */
  private View llLabelView;
  private View llStyleView;
  private View llDeviceView;

  @UiThread
  public PrintMainActivity_ViewBinding(PrintMainActivity target) {
    // Searches the window's decor view, so every required id must be present in the activity's
    // content or the lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintMainActivity_ViewBinding(final PrintMainActivity target, View source) {
    this.target = target;

    target.tbHead = Utils.findRequiredViewAsType(source, R.id.tb_head, "field 'tbHead'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_label, "field 'llLabel' and method 'onClick'");
    target.llLabel = Utils.castView(view, R.id.ll_label, "field 'llLabel'", LinearLayout.class);
    llLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_style, "field 'llStyle' and method 'onClick'");
    target.llStyle = Utils.castView(view, R.id.ll_style, "field 'llStyle'", LinearLayout.class);
    llStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_device, "method 'onClick'");
    llDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else is released, so a repeated unbind is caught by the check above.
    this.target = null;

    target.tbHead = null;
    target.llLabel = null;
    target.llStyle = null;

    llLabelView.setOnClickListener(null);
    llLabelView = null;
    llStyleView.setOnClickListener(null);
    llStyleView = null;
    llDeviceView.setOnClickListener(null);
    llDeviceView = null;
  }
}
