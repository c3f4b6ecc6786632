/*
 * Binds AuthorityListActivity's toolbar, search field, list and swipe layout from a view tree. It
 * sends clicks on the search icon and the add view to onViewClicked, which tells them apart by id.
 * Both clickable views are kept in fields, so unbind, allowed once, can null the activity's fields
 * and then detach their listeners.
 */
package com.solnevo.free.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevo.free.R;

public class AuthorityListActivity_ViewBinding implements Unbinder {
    private AuthorityListActivity target;

    private View view2131230913;
    private View view2131230932;

    @UiThread
    public AuthorityListActivity_ViewBinding(AuthorityListActivity target) {
        // Lookups run against the decor view, so this works only after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthorityListActivity_ViewBinding(final AuthorityListActivity target, View source) {
        this.target = target;

        View view;
        target.tbHead = Utils.findRequiredViewAsType(source, R.id.tb_head, "field 'tbHead'", Toolbar.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.rvAuthority = Utils.findRequiredViewAsType(source, R.id.rv_authority, "field 'rvAuthority'", RecyclerView.class);
        target.slAuthority = Utils.findRequiredViewAsType(source, R.id.sl_authority, "field 'slAuthority'", SwipeRefreshLayout.class);
        // The search icon has no field in the activity; it is looked up only to attach the
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_sel, "method 'onViewClicked'");
        view2131230913 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add, "method 'onViewClicked'");
        view2131230932 = view;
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
        AuthorityListActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbHead = null;
        target.etContent = null;
        target.rvAuthority = null;
        target.slAuthority = null;

        view2131230913.setOnClickListener(null);
        view2131230913 = null;
        view2131230932.setOnClickListener(null);
        view2131230932 = null;
    }
}
