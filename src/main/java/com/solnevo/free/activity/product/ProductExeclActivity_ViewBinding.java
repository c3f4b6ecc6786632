/*
 * Binds the toolbar and scrollable grid of the spreadsheet import screen to ProductExeclActivity
 * and sends taps on the file-choose and submit views to its onClick. Views found in the
 * constructor stay bound until unbind, which may run only once and detaches both listeners.
 */
package com.solnevo.free.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kelin.scrollablepanel.library.ScrollablePanel;
import com.solnevo.free.R;

public class ProductExeclActivity_ViewBinding implements Unbinder {
  private ProductExeclActivity target;

  private View view2131231235;

  private View view2131231296;

  @UiThread
  public ProductExeclActivity_ViewBinding(ProductExeclActivity target) {
    // Searches the whole decor view, so both ids must exist in the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductExeclActivity_ViewBinding(final ProductExeclActivity target, View source) {
    this.target = target;

    View view;
    target.tbHead = Utils.findRequiredViewAsType(source, R.id.tb_head, "field 'tbHead'", Toolbar.class);
    target.spExecl = Utils.findRequiredViewAsType(source, R.id.sp_execl, "field 'spExecl'", ScrollablePanel.class);
    view = Utils.findRequiredView(source, R.id.tv_execl, "method 'onClick'");
    view2131231235 = view;
    // Both listeners call the same onClick with the tapped view, and onClick picks the action by
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sub, "method 'onClick'");
    view2131231296 = view;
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
    ProductExeclActivity target = this.target;
    // Bindings that were released once cannot be released again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbHead = null;
    target.spExecl = null;

    // Detaching the listeners stops the views from keeping the activity reachable.
    view2131231235.setOnClickListener(null);
    view2131231235 = null;
    view2131231296.setOnClickListener(null);
    view2131231296 = null;
  }
}
