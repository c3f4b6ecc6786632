/*
 * Builds a two-button prompt from four strings stored at construction. onCreate sets the layout
 * and writes the title, the message and both button labels. It wires each button to dismiss the
 * dialog and then call its own optional listener. Confirm and cancel have separate one-method
 * listener types, so either can be left unset; that button then only closes the dialog.
 */
package com.solnevo.free.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.solnevo.free.R;

/**
 * 提示框: 标题, 内容, 确认与取消两个按钮, 点击任一按钮后关闭
 */
public class TextDialog extends Dialog {

    private String title;
    private String message;
    private String confirmText;
    private String cancelText;
    private onConfirmOnclickListener onConfirmListener;
    private onCancelOnclickListener onCancelListener;

    /**
     * The texts are only stored here; they reach the views in onCreate, when the dialog is first
     * shown.
     */
    public TextDialog(@NonNull Context context, String title, String message, String confirmText, String cancelText) {
        super(context);
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setOnConfirmOnclickListener(onConfirmOnclickListener listener) {
        this.onConfirmListener = listener;
    }

    public void setOnCancelOnclickListener(onCancelOnclickListener listener) {
        this.onCancelListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_text);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_message)).setText(message);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm.setText(confirmText);
        tvCancel.setText(cancelText);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the dialog is already closing when the listener runs,
                // whatever the listener then does.
                dismiss();
                if (onConfirmListener != null)
                    onConfirmListener.onClick();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onCancelListener != null)
                    onCancelListener.onClick();
            }
        });
    }

    /**
     * Neither callback gets arguments; the dialog passes on only which button was tapped.
     */
    public interface onConfirmOnclickListener {
        void onClick();
    }

    public interface onCancelOnclickListener {
        void onClick();
    }
}
