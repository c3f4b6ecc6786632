/*
 * Binds MyStyleActivity's toolbar and style list from a source view into the activity's fields;
 * the one-argument constructor searches the window's decor view. No click handlers are attached,
 * so unbind only clears the two fields, and a second call throws.
 */
package com.solnevo.free.activity.print;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevo.free.R;

public class MyStyleActivity_ViewBinding implements Unbinder {
  private MyStyleActivity target;

  @UiThread
  public MyStyleActivity_ViewBinding(MyStyleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyStyleActivity_ViewBinding(MyStyleActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type.
    target.tbHead = Utils.findRequiredViewAsType(source, R.id.tb_head, "field 'tbHead'", Toolbar.class);
    target.rvStyle = Utils.findRequiredViewAsType(source, R.id.rv_style, "field 'rvStyle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStyleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbHead = null;
    target.rvStyle = null;
  }
}
