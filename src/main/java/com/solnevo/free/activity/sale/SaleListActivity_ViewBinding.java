/*
 * Wires SaleListActivity's view fields and click handlers to the views of its layout, and undoes
 * that in unbind. The constructor looks up each id under source (the window's decor view in the
 * one-argument form), casts it into the activity's field, and routes clicks on ll_add, ll_out and
 * iv_sel to onViewClicked. The three clicked views are kept in fields so unbind can remove their
 * listeners, and unbind may run only once.
 */
package com.solnevo.free.activity.sale;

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

public class SaleListActivity_ViewBinding implements Unbinder {
    private SaleListActivity target;

    private View view2131230932;
    private View view2131230968;
    private View view2131230913;

    @UiThread
    public SaleListActivity_ViewBinding(SaleListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SaleListActivity_ViewBinding(final SaleListActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw with a message naming the field when the id is missing from
        // source or the view has another type.
        target.tbHead = Utils.findRequiredViewAsType(source, R.id.tb_head, "field 'tbHead'", Toolbar.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", AutoCompleteTextView.class);
        view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onViewClicked'");
        target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
        view2131230932 = view;
        // DebouncingOnClickListener drops a click that comes before the previous one has been
        // handled, so a double tap does not open two detail screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_out, "field 'llOut' and method 'onViewClicked'");
        target.llOut = Utils.castView(view, R.id.ll_out, "field 'llOut'", LinearLayout.class);
        view2131230968 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rvSale = Utils.findRequiredViewAsType(source, R.id.rv_sale, "field 'rvSale'", RecyclerView.class);
        target.slSale = Utils.findRequiredViewAsType(source, R.id.sl_sale, "field 'slSale'", SwipeRefreshLayout.class);
        // iv_sel has no field in the activity; it is looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.iv_sel, "method 'onViewClicked'");
        view2131230913 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SaleListActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbHead = null;
        target.etContent = null;
        target.llAdd = null;
        target.llOut = null;
        target.rvSale = null;
        target.slSale = null;

        // Listeners are removed as well as the references, so the views no longer call into the
        // activity.
        view2131230932.setOnClickListener(null);
        view2131230932 = null;
        view2131230968.setOnClickListener(null);
        view2131230968 = null;
        view2131230913.setOnClickListener(null);
        view2131230913 = null;
    }
}
