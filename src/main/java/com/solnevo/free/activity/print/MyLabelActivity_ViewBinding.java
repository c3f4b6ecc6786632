/*
 * Connects a MyLabelActivity to its layout views. The constructor looks up the toolbar, the add
 * button and the label list inside a source view and stores them in the activity's fields. Clicks
 * on the toolbar and on the add button are routed to the activity's onClick. unbind undoes all of
 * this once, clearing the fields and removing the listeners.
 */
package com.solnevo.free.activity.print;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.AddFloatingActionButton;
import com.solnevo.free.R;

public class MyLabelActivity_ViewBinding implements Unbinder {
  private MyLabelActivity target;

  /**
   * Keeps the toolbar view so unbind can still reach it to detach its listener after the
   * activity's own field has been cleared.
   */
  private View view2131231171;

  private View view2131230854;

  @UiThread
  public MyLabelActivity_ViewBinding(MyLabelActivity target) {
    // With no explicit source, views are searched under the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLabelActivity_ViewBinding(final MyLabelActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tb_head, "field 'tbHead' and method 'onClick'");
    target.tbHead = Utils.castView(view, R.id.tb_head, "field 'tbHead'", Toolbar.class);
    view2131231171 = view;
    // The debouncing listener drops rapid repeat clicks before passing a click on to the
    // activity's single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_add, "field 'fbAdd' and method 'onClick'");
    target.fbAdd = Utils.castView(view, R.id.fb_add, "field 'fbAdd'", AddFloatingActionButton.class);
    view2131230854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rvLabel'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLabelActivity target = this.target;
    // The first unbind nulls target, so a second call throws; each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbHead = null;
    target.fbAdd = null;
    target.rvLabel = null;

    view2131231171.setOnClickListener(null);
    view2131231171 = null;
    view2131230854.setOnClickListener(null);
    view2131230854 = null;
  }
}
