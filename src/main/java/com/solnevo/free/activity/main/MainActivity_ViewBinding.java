/*
 * Connects MainActivity's ViewPager field and its three tab click handlers to views found inside a
 * source view, and undoes all of it in unbind. Each tab view gets a DebouncingOnClickListener that
 * forwards the clicked view to onViewClicked, which switches on the view's id.
 */
package com.solnevo.free.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevo.free.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131230957;

  private View view2131230999;

  private View view2131230962;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With only the activity given, the whole window's decor view is searched for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is absent, naming the field or
    // method in the message.
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_home, "method 'onViewClicked'");
    // Each listened view is kept so that unbind can remove its listener.
    view2131230957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_statistics, "method 'onViewClicked'");
    view2131230999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me, "method 'onViewClicked'");
    view2131230962 = view;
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
    MainActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContent = null;

    view2131230957.setOnClickListener(null);
    view2131230957 = null;
    view2131230999.setOnClickListener(null);
    view2131230999 = null;
    view2131230962.setOnClickListener(null);
    view2131230962 = null;
  }
}
