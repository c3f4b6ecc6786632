/*
 * Wraps the platform progress dialog, passing the context and theme straight to it.
 */
package com.solnevo.free.view;

import android.content.Context;

/**
 * 加载进度框
 */
public class ProgressDialog extends android.app.ProgressDialog {

    public ProgressDialog(Context context, int theme) {
        super(context, theme);
    }
}
