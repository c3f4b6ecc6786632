/*
 * Binds WarehouseStockActivity's toolbar, list, swipe layout and bottom bar from a view tree, and
 * sends clicks on the add and excel views to the activity's onViewClicked. The constructor fills
 * the activity's fields and keeps the two clickable views in its own fields. unbind may then run
 * once: it clears those activity fields and detaches both listeners.
 */
package com.solnevo.free.activity.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevo.free.R;

public class WarehouseStockActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind, so a second unbind finds null and
     * throws.
     */
    private WarehouseStockActivity target;

    private View view2131230932;
    private View view2131230953;

    @UiThread
    public WarehouseStockActivity_ViewBinding(WarehouseStockActivity target) {
        // With no source given, lookups run against the window's decor view, so the activity's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WarehouseStockActivity_ViewBinding(final WarehouseStockActivity target, View source) {
        this.target = target;

        View view;
        target.tbHead = Utils.findRequiredViewAsType(source, R.id.tb_head, "field 'tbHead'", Toolbar.class);
        target.rvWarehouse = Utils.findRequiredViewAsType(source, R.id.rv_warehouse, "field 'rvWarehouse'", RecyclerView.class);
        target.slWarehouse = Utils.findRequiredViewAsType(source, R.id.sl_warehouse, "field 'slWarehouse'", SwipeRefreshLayout.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        // Kept in a field only so unbind can remove this listener later.
        view = Utils.findRequiredView(source, R.id.ll_add, "method 'onViewClicked'");
        view2131230932 = view;
        // Both listeners call the same handler, and the activity tells them apart by the clicked
        // view's id.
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
    }

    @Override
    @CallSuper
    public void unbind() {
        WarehouseStockActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbHead = null;
        target.rvWarehouse = null;
        target.slWarehouse = null;
        target.llBottom = null;

        // Removing the listeners drops the references these views hold to the activity through the
        // anonymous listener classes.
        view2131230932.setOnClickListener(null);
        view2131230932 = null;
        view2131230953.setOnClickListener(null);
        view2131230953 = null;
    }
}
