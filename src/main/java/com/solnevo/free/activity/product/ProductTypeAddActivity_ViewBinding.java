/*
 * Connects ProductTypeAddActivity to its layout. It looks up the toolbar, the two text fields and
 * the complete button, and sends button clicks to onViewClicked through a debouncing listener.
 * unbind, allowed only once, clears the fields and removes the listener.
 */
package com.solnevo.free.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevo.free.R;

public class ProductTypeAddActivity_ViewBinding implements Unbinder {
    private ProductTypeAddActivity target;

    private View view2131231220;

    @UiThread
    public ProductTypeAddActivity_ViewBinding(ProductTypeAddActivity target) {
        // Looks up views under the window's decor view, so the content view has to be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductTypeAddActivity_ViewBinding(final ProductTypeAddActivity target, View source) {
        this.target = target;

        View view;
        target.tbHead = Utils.findRequiredViewAsType(source, R.id.tb_head, "field 'tbHead'", Toolbar.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
        // The complete button is both a bound field and a click source. It is found once and then
        // cast to TextView for the field.
        view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
        target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
        view2131231220 = view;
        // Debouncing drops a rapid second tap, so submit is not sent twice from one double tap.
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
        ProductTypeAddActivity target = this.target;
        // Calling unbind again throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbHead = null;
        target.etName = null;
        target.etComment = null;
        target.tvComplete = null;

        // Removing the listener drops the button's reference to the activity.
        view2131231220.setOnClickListener(null);
        view2131231220 = null;
    }
}
