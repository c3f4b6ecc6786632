/*
 * Connects ProductListActivity to its layout. The constructor looks up five views and stores them
 * in the activity's fields, and sends clicks from four views to onViewClicked, which tells them
 * apart by view id. The four clickable views are kept so that unbind can remove their listeners
 * and clear every reference. Binding has to happen after the layout is inflated, and unbind may
 * run only once.
 */
package com.solnevo.free.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevo.free.R;

public class ProductListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private ProductListActivity target;

    /**
     * Each clickable view is held only so unbind can detach its listener.
     */
    private View view2131230932;
    private View view2131230953;
    private View view2131230910;
    private View view2131230913;

    @UiThread
    public ProductListActivity_ViewBinding(ProductListActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductListActivity_ViewBinding(final ProductListActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails at once if the id is missing or the view has another type,
        // instead of leaving a null field.
        target.tbHead = Utils.findRequiredViewAsType(source, R.id.tb_head, "field 'tbHead'", Toolbar.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", AutoCompleteTextView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
        target.slProduct = Utils.findRequiredViewAsType(source, R.id.sl_product, "field 'slProduct'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_add, "method 'onViewClicked'");
        view2131230932 = view;
        // The debouncing listener drops a repeated click that comes in quick succession, so a
        // double tap does not start two screens or two loads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_excel, "method 'onViewClicked'");
        view2131230953 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_qr, "method 'onViewClicked'");
        view2131230910 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sel, "method 'onViewClicked'");
        view2131230913 = view;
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
        ProductListActivity target = this.target;
        // A second unbind throws rather than passing without notice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The view fields are set to null so the activity no longer holds its views after
        // unbinding.
        target.tbHead = null;
        target.etContent = null;
        target.llBottom = null;
        target.rvProduct = null;
        target.slProduct = null;

        // Detaching each listener stops the views from keeping a reference to the activity.
        view2131230932.setOnClickListener(null);
        view2131230932 = null;
        view2131230953.setOnClickListener(null);
        view2131230953 = null;
        view2131230910.setOnClickListener(null);
        view2131230910 = null;
        view2131230913.setOnClickListener(null);
        view2131230913 = null;
    }
}
