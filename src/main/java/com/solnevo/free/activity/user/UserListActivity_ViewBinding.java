/*
 * Butter Knife binder for UserListActivity: the constructor finds the toolbar, search field, list
 * and refresh layout under a root view and stores them on the activity. It gives the search icon
 * and the add button listeners that both call the activity's onViewClicked with the clicked view.
 * unbind() clears those fields and listeners, and it may run only once.
 */
package com.solnevo.free.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevo.free.R;

public class UserListActivity_ViewBinding implements Unbinder {
  private UserListActivity target;

  private View ivSelView;
  private View llAddView;

  @UiThread
  public UserListActivity_ViewBinding(UserListActivity target) {
    // The decor view is the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserListActivity_ViewBinding(final UserListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at bind time if the id is missing or the view has another type.
    target.tbHead = Utils.findRequiredViewAsType(source, R.id.tb_head, "field 'tbHead'", Toolbar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", AutoCompleteTextView.class);
    target.rvUser = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'rvUser'", RecyclerView.class);
    target.slUser = Utils.findRequiredViewAsType(source, R.id.sl_user, "field 'slUser'", SwipeRefreshLayout.class);
    // The search icon is not stored on the activity. It is kept here only so unbind() can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.iv_sel, "method 'onViewClicked'");
    ivSelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'onViewClicked'");
    llAddView = view;
    // The debouncing listener drops rapid repeat taps on the add button, which could otherwise
    // start several activities.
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
    UserListActivity target = this.target;
    // Nulling target before clearing makes any later unbind() fail at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbHead = null;
    target.etContent = null;
    target.rvUser = null;
    target.slUser = null;

    // The listeners capture the activity, so removing them releases it.
    ivSelView.setOnClickListener(null);
    ivSelView = null;
    llAddView.setOnClickListener(null);
    llAddView = null;
  }
}
