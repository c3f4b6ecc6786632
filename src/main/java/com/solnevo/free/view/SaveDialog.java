package com.solnevo.free.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.solnevo.free.R;

/**
 * Asks for a style name and hands it to the save listener; both buttons close the dialog.
 */
public class SaveDialog extends Dialog {

    private onSaveOnclickListener onSaveListener;

    public SaveDialog(@NonNull Context context) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setSaveOnclickListener(onSaveOnclickListener listener) {
        this.onSaveListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_save);
        final EditText etName = findViewById(R.id.et_name);
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The trimmed name may be empty; the listener decides what to do with it.
                if (onSaveListener != null) {
                    onSaveListener.onClick(etName.getText().toString().trim());
                }
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface onSaveOnclickListener {
        void onClick(String name);
    }
}
