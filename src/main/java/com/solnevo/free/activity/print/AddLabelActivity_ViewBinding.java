/*
 * Wires AddLabelActivity's annotated fields to views found under a source view and routes clicks
 * on three of them to its onClick, then undoes all of this in unbind. The constructor must run
 * after the activity's content is in place, since each required lookup fails when its id is
 * absent. unbind may be called only once.
 */
package com.solnevo.free.activity.print;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevo.free.R;

public class AddLabelActivity_ViewBinding implements Unbinder {
  private AddLabelActivity target;

  /**
   * Kept so unbind can remove the listeners set on these views, because the target's matching
   * fields are cleared first.
   */
  private View rlTypeView;
  private View rlBusinessView;
  private View tvSaveView;

  @UiThread
  public AddLabelActivity_ViewBinding(AddLabelActivity target) {
    // Uses the window's decor view, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddLabelActivity_ViewBinding(final AddLabelActivity target, View source) {
    this.target = target;

    View view;
    target.tbHead = Utils.findRequiredViewAsType(source, R.id.tb_head, "field 'tbHead'", Toolbar.class);
    target.etWidth = Utils.findRequiredViewAsType(source, R.id.et_width, "field 'etWidth'", EditText.class);
    target.etHeight = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'etHeight'", EditText.class);
    target.etTail = Utils.findRequiredViewAsType(source, R.id.et_tail, "field 'etTail'", EditText.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // The description names both the field and the method, and it appears in the error raised when
    // the view is absent.
    view = Utils.findRequiredView(source, R.id.rl_type, "field 'rlType' and method 'onClick'");
    target.rlType = Utils.castView(view, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
    rlTypeView = view;
    // A debouncing listener drops clicks that arrive in quick succession, so rapid repeated taps
    // do not reach onClick again at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_business, "field 'rlBusiness' and method 'onClick'");
    target.rlBusiness = Utils.castView(view, R.id.rl_business, "field 'rlBusiness'", RelativeLayout.class);
    rlBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBusiness = Utils.findRequiredViewAsType(source, R.id.tv_business, "field 'tvBusiness'", TextView.class);
    target.rgColor = Utils.findRequiredViewAsType(source, R.id.rg_color, "field 'rgColor'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddLabelActivity target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbHead = null;
    target.etWidth = null;
    target.etHeight = null;
    target.etTail = null;
    target.tvType = null;
    target.rlType = null;
    target.rlBusiness = null;
    target.tvSave = null;
    target.tvBusiness = null;
    target.rgColor = null;

    // Listeners are cleared through the saved views, since the target's fields are already null by
    // this point.
    rlTypeView.setOnClickListener(null);
    rlTypeView = null;
    rlBusinessView.setOnClickListener(null);
    rlBusinessView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
