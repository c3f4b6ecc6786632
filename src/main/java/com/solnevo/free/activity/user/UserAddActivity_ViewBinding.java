/*
 * Butter Knife binder for UserAddActivity: the constructor finds each required view under a root
 * view and stores it in the activity's fields. It wires two clickable views to the activity's
 * single onViewClicked handler. unbind() reverses the constructor: it clears the activity's fields
 * and both click listeners. The constructor must run before any bound field is used, and unbind()
 * may run only once per binder.
 */
package com.solnevo.free.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevo.free.R;

public class UserAddActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(), so a null here means the bindings were already
   * cleared.
   */
  private UserAddActivity target;

  /**
   * The clickable views are kept here only so unbind() can remove their listeners.
   */
  private View tvCompleteView;
  private View llAuthoritysView;

  @UiThread
  public UserAddActivity_ViewBinding(UserAddActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAddActivity_ViewBinding(final UserAddActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw at bind time, with the quoted
    // field name in the message.
    target.tbHead = Utils.findRequiredViewAsType(source, R.id.tb_head, "field 'tbHead'", Toolbar.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'etPasswordAgain'", EditText.class);
    target.etShareCode = Utils.findRequiredViewAsType(source, R.id.et_share_code, "field 'etShareCode'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.llAuthority = Utils.findRequiredViewAsType(source, R.id.ll_authority, "field 'llAuthority'", LinearLayout.class);
    target.llShareCode = Utils.findRequiredViewAsType(source, R.id.ll_share_code, "field 'llShareCode'", LinearLayout.class);
    // The view is fetched untyped first because it serves twice: it is cast into the field and it
    // also gets the click listener.
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    tvCompleteView = view;
    // The debouncing listener drops rapid repeat clicks. It calls onViewClicked with the clicked
    // view, so the handler receives that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAuthority = Utils.findRequiredViewAsType(source, R.id.tv_authority, "field 'tvAuthority'", TextView.class);
    target.ivAuthority = Utils.findRequiredViewAsType(source, R.id.iv_authority, "field 'ivAuthority'", ImageView.class);
    // This view is not stored on the activity. It only gets a listener that goes to the same
    // onViewClicked as tv_complete.
    view = Utils.findRequiredView(source, R.id.ll_authoritys, "method 'onViewClicked'");
    llAuthoritysView = view;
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
    UserAddActivity target = this.target;
    // A second unbind() fails here instead of running on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbHead = null;
    target.etNum = null;
    target.etName = null;
    target.etPassword = null;
    target.etPasswordAgain = null;
    target.etShareCode = null;
    target.etPhone = null;
    target.etAddress = null;
    target.llAuthority = null;
    target.llShareCode = null;
    target.tvComplete = null;
    target.tvAuthority = null;
    target.ivAuthority = null;

    // The anonymous listeners hold the activity through the captured target, so they are removed
    // to release it.
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
    llAuthoritysView.setOnClickListener(null);
    llAuthoritysView = null;
  }
}
