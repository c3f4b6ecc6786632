/*
 * Connects the activity's annotated fields and click handler to the views of its layout. The
 * constructor looks each view up by id in the given root, fails if one is missing or of the wrong
 * type, stores it in the target's field, and gives the complete, copy and QR views a listener that
 * forwards to onViewClicked. unbind reverses this: it drops the target, nulls every bound field,
 * removes the three listeners and refuses a second call.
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

public class EnterpriseAddActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private EnterpriseAddActivity target;

    /**
     * These three hold the clickable views only so unbind can detach their listeners.
     */
    private View view2131231220;
    private View view2131231223;
    private View view2131231277;

    @UiThread
    public EnterpriseAddActivity_ViewBinding(EnterpriseAddActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnterpriseAddActivity_ViewBinding(final EnterpriseAddActivity target,
                                             View source) {
        this.target = target;

        View view;
        target.tbHead = Utils.findRequiredViewAsType(source, R.id.tb_head, "field 'tbHead'", Toolbar.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.etFax = Utils.findRequiredViewAsType(source, R.id.et_fax, "field 'etFax'", EditText.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        target.tvShareCode = Utils.findRequiredViewAsType(source, R.id.tv_share_code, "field 'tvShareCode'", TextView.class);
        target.llShareCode = Utils.findRequiredViewAsType(source, R.id.ll_share_code, "field 'llShareCode'", LinearLayout.class);
        // The complete view is both a bound field and a click target, so it is found once and then
        // cast to TextView.
        view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
        target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
        view2131231220 = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a double tap on complete does not post the form twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etQrCode = Utils.findRequiredViewAsType(source, R.id.et_qr_code, "field 'etQrCode'", EditText.class);
        target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
        // The copy and QR views are not fields of the activity; they are looked up only to attach
        // the listener.
        view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
        view2131231223 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qr, "method 'onViewClicked'");
        view2131231277 = view;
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
        EnterpriseAddActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbHead = null;
        target.etName = null;
        target.etPhone = null;
        target.etAddress = null;
        target.etFax = null;
        target.etEmail = null;
        target.tvShareCode = null;
        target.llShareCode = null;
        target.tvComplete = null;
        target.etQrCode = null;
        target.ivQrCode = null;

        // Removing the listeners drops their captured reference to the activity from the views.
        view2131231220.setOnClickListener(null);
        view2131231220 = null;
        view2131231223.setOnClickListener(null);
        view2131231223 = null;
        view2131231277.setOnClickListener(null);
        view2131231277 = null;
    }
}
