/*
 * Connects LoginActivity to its layout for ButterKnife. The constructor assigns the two text
 * fields, the checkbox and the eye icon, and sets a debouncing click listener on five views that
 * all call onViewClicked, which switches on the view id. unbind clears the fields and listeners,
 * drops the activity reference, and throws if called twice.
 */
package com.solnevo.free.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevo.free.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The five clicked views are held so unbind can detach their listeners.
   */
  private View view2131230769;

  private View view2131230899;

  private View view2131231244;

  private View view2131231234;

  private View view2131231311;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The activity window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View view) {
    this.target = target;

    target.etNum = Utils.findRequiredViewAsType(view, R.id.et_num, "field 'etNum'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(view, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // cb_savepwd is both a field and a click target, so it is found once and then cast to CheckBox
    // for the field.
    View view2131230769 = Utils.findRequiredView(view, R.id.cb_savepwd, "field 'cbSavepwd' and method 'onViewClicked'");
    target.cbSavepwd = Utils.castView(view2131230769, R.id.cb_savepwd, "field 'cbSavepwd'", CheckBox.class);
    this.view2131230769 = view2131230769;
    // A CheckBox toggles before its click listener runs, so onViewClicked reads the new checked
    // state.
    view2131230769.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_eye follows the same pattern: one lookup serves both the ivEye field and its click
    // listener.
    View view2131230899 = Utils.findRequiredView(view, R.id.iv_eye, "field 'ivEye' and method 'onViewClicked'");
    target.ivEye = Utils.castView(view2131230899, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    this.view2131230899 = view2131230899;
    view2131230899.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_login, tv_enterprise_add and tv_user_add are only click targets and have no field.
    View view2131231244 = Utils.findRequiredView(view, R.id.tv_login, "method 'onViewClicked'");
    this.view2131231244 = view2131231244;
    view2131231244.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view2131231234 = Utils.findRequiredView(view, R.id.tv_enterprise_add, "method 'onViewClicked'");
    this.view2131231234 = view2131231234;
    view2131231234.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view2131231311 = Utils.findRequiredView(view, R.id.tv_user_add, "method 'onViewClicked'");
    this.view2131231311 = view2131231311;
    view2131231311.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNum = null;
    target.etPwd = null;
    target.cbSavepwd = null;
    target.ivEye = null;

    // Clearing the listeners keeps the views from calling into the activity after unbinding.
    view2131230769.setOnClickListener(null);
    view2131230769 = null;
    view2131230899.setOnClickListener(null);
    view2131230899 = null;
    view2131231244.setOnClickListener(null);
    view2131231244 = null;
    view2131231234.setOnClickListener(null);
    view2131231234 = null;
    view2131231311.setOnClickListener(null);
    view2131231311 = null;
  }
}
