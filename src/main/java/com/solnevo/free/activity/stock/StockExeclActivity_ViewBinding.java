/*
 * Connects StockExeclActivity to its layout by looking up the toolbar and the scrollable panel by
 * id. Taps on the file button and the submit button go through debouncing listeners to the
 * activity's onClick, which tells the two apart by view id. unbind clears the fields and removes
 * both listeners, and it throws if called a second time.
 */
package com.solnevo.free.activity.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kelin.scrollablepanel.library.ScrollablePanel;
import com.solnevo.free.R;

public class StockExeclActivity_ViewBinding implements Unbinder {
  private StockExeclActivity target;

  /**
   * This field and the next hold the file-picking and submit buttons so that unbind can remove
   * their listeners.
   */
  private View view2131231235;

  private View view2131231296;

  @UiThread
  public StockExeclActivity_ViewBinding(StockExeclActivity target) {
    // Without an explicit root, views are found under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockExeclActivity_ViewBinding(final StockExeclActivity target, View source) {
    this.target = target;

    View view;
    target.tbHead = Utils.findRequiredViewAsType(source, R.id.tb_head, "field 'tbHead'", Toolbar.class);
    target.spExecl = Utils.findRequiredViewAsType(source, R.id.sp_execl, "field 'spExecl'", ScrollablePanel.class);
    view = Utils.findRequiredView(source, R.id.tv_execl, "method 'onClick'");
    view2131231235 = view;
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
    StockExeclActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbHead = null;
    target.spExecl = null;

    view2131231235.setOnClickListener(null);
    view2131231235 = null;
    view2131231296.setOnClickListener(null);
    view2131231296 = null;
  }
}
