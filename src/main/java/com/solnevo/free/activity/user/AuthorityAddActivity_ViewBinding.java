/*
 * Wires AuthorityAddActivity's form to its layout. The constructor looks up the toolbar, the two
 * text fields, the nine permission switches, the enterprise row and its divider, and the complete
 * button, and assigns each to the activity's field. It also sends clicks on the complete button to
 * onViewClicked. unbind reverses this once, nulling every assigned field and removing the single
 * click listener; a second call throws.
 */
package com.solnevo.free.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevo.free.R;

public class AuthorityAddActivity_ViewBinding implements Unbinder {
    private AuthorityAddActivity target;

    /**
     * The complete button, held so unbind can detach its listener.
     */
    private View view2131231220;

    @UiThread
    public AuthorityAddActivity_ViewBinding(AuthorityAddActivity target) {
        // Without an explicit source, lookups search the window's decor view, so setContentView
        // must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthorityAddActivity_ViewBinding(final AuthorityAddActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails at once if the id is absent or the view is not of the named type, so
        // the layout must contain every one of these ids.
        target.tbHead = Utils.findRequiredViewAsType(source, R.id.tb_head, "field 'tbHead'", Toolbar.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
        target.shProductAuthority = Utils.findRequiredViewAsType(source, R.id.sh_product_authority, "field 'shProductAuthority'", Switch.class);
        target.shSupplierAuthority = Utils.findRequiredViewAsType(source, R.id.sh_supplier_authority, "field 'shSupplierAuthority'", Switch.class);
        target.shSaleAuthority = Utils.findRequiredViewAsType(source, R.id.sh_sale_authority, "field 'shSaleAuthority'", Switch.class);
        target.shPurchaseAuthority = Utils.findRequiredViewAsType(source, R.id.sh_purchase_authority, "field 'shPurchaseAuthority'", Switch.class);
        target.shEnterpriseAuthority = Utils.findRequiredViewAsType(source, R.id.sh_enterprise_authority, "field 'shEnterpriseAuthority'", Switch.class);
        target.shCustomerAuthority = Utils.findRequiredViewAsType(source, R.id.sh_customer_authority, "field 'shCustomerAuthority'", Switch.class);
        target.shStockAuthority = Utils.findRequiredViewAsType(source, R.id.sh_stock_authority, "field 'shStockAuthority'", Switch.class);
        target.shFinanceAuthority = Utils.findRequiredViewAsType(source, R.id.sh_finance_authority, "field 'shFinanceAuthority'", Switch.class);
        target.shCostAuthority = Utils.findRequiredViewAsType(source, R.id.sh_cost_authority, "field 'shCostAuthority'", Switch.class);
        target.llEnterprise = Utils.findRequiredViewAsType(source, R.id.ll_enterprise, "field 'llEnterprise'", LinearLayout.class);
        // The divider is stored as a plain View, so no type check is made on it.
        target.vEnterprise = Utils.findRequiredView(source, R.id.v_enterprise, "field 'vEnterprise'");
        // One lookup serves both the field and the click handler, and castView then checks that
        // this same view is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
        target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
        view2131231220 = view;
        // The debouncing listener ignores further clicks until its re-enable is posted back to the
        // main thread, which stops a quick double tap from running submit twice.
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
        AuthorityAddActivity target = this.target;
        // Clearing target first makes any later unbind throw instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbHead = null;
        target.etName = null;
        target.etComment = null;
        target.shProductAuthority = null;
        target.shSupplierAuthority = null;
        target.shSaleAuthority = null;
        target.shPurchaseAuthority = null;
        target.shEnterpriseAuthority = null;
        target.shCustomerAuthority = null;
        target.shStockAuthority = null;
        target.shFinanceAuthority = null;
        target.shCostAuthority = null;
        target.llEnterprise = null;
        target.vEnterprise = null;
        target.tvComplete = null;

        // Removing the listener releases the activity reference that the anonymous listener holds.
        view2131231220.setOnClickListener(null);
        view2131231220 = null;
    }
}
