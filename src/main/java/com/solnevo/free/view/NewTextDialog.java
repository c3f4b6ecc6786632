package com.solnevo.free.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solnevo.free.R;
import com.solnevo.free.base.AppConstants;

/**
 * Label element editor for a text (111), barcode (112), QR code (113) or picture (114): content,
 * size, rotation and, for texts, width; for barcodes also the format (0 CODE_128, 1 CODABAR,
 * 2 CODE_39, 3 CODE_93). Edit use prefills the fields and offers delete. Every button closes it.
 */
public class NewTextDialog extends Dialog {

    private boolean isEdit;
    private String content;
    private String size;
    private String rotation;
    private String width;
    private int viewType;
    private onConfirmOnclickListener onConfirmListener;
    private onDelOnclickListener onDelListener;

    /**
     * New element. isEdit false hides the delete button. The size field starts with the size the
     * layout would pick for an empty one, rotation and width with 0 (0 width = fit the text).
     */
    public NewTextDialog(@NonNull Context context, boolean isEdit, int viewType) {
        this(context, "", defaultSize(viewType), "0", "0", viewType);
        this.isEdit = isEdit;
    }

    /**
     * Edit an existing element, fields prefilled with its values.
     */
    public NewTextDialog(@NonNull Context context, String content, String size, String rotation, String width, int viewType) {
        super(context);
        this.isEdit = true;
        this.content = content;
        this.size = size;
        this.rotation = rotation;
        this.width = width;
        this.viewType = viewType;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private static String defaultSize(int viewType) {
        if (viewType == AppConstants.QETYPE1) {
            return "300";
        } else if (viewType == AppConstants.QETYPE2) {
            return "200";
        }
        return "50";
    }

    public void setConfirmOnclickListener(onConfirmOnclickListener listener) {
        this.onConfirmListener = listener;
    }

    public void setDelOnclickListener(onDelOnclickListener listener) {
        this.onDelListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_text);
        TextView tvTitle = findViewById(R.id.tv_title);
        final EditText etContent = findViewById(R.id.et_content);
        final EditText etSize = findViewById(R.id.et_size);
        final EditText etRotation = findViewById(R.id.et_rotation);
        final EditText etWidth = findViewById(R.id.et_width);
        final RadioGroup rgFormat = findViewById(R.id.rg_format);
        TextView tvDel = findViewById(R.id.tv_del);

        String name;
        if (viewType == AppConstants.QETYPE1) {
            name = "条形码";
        } else if (viewType == AppConstants.QETYPE2) {
            name = "二维码";
        } else if (viewType == AppConstants.IMAGETYPE) {
            name = "图片";
        } else {
            name = "文本";
        }
        tvTitle.setText((isEdit ? "编辑" : "新建") + name);
        etContent.setText(content);
        etSize.setText(size);
        etRotation.setText(rotation);
        etWidth.setText(width);
        // A picture's content is its source and stays as it is.
        findViewById(R.id.ll_content).setVisibility(viewType == AppConstants.IMAGETYPE ? View.GONE : View.VISIBLE);
        // Width applies to texts only, the format to barcodes only.
        findViewById(R.id.ll_width).setVisibility(viewType == AppConstants.TEXTTYPE ? View.VISIBLE : View.GONE);
        rgFormat.setVisibility(viewType == AppConstants.QETYPE1 ? View.VISIBLE : View.GONE);
        tvDel.setVisibility(isEdit ? View.VISIBLE : View.GONE);

        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The format is the index of the checked button: 0 CODE_128 … 3 CODE_93.
                int format = rgFormat.indexOfChild(rgFormat.findViewById(rgFormat.getCheckedRadioButtonId()));
                if (format < 0) {
                    format = 0;
                }
                dismiss();
                if (onConfirmListener != null) {
                    onConfirmListener.onClick(etContent.getText().toString(), etSize.getText().toString().trim(),
                            etRotation.getText().toString().trim(), etWidth.getText().toString().trim(), format);
                }
            }
        });
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onDelListener != null) {
                    onDelListener.onClick();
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

    public interface onConfirmOnclickListener {
        void onClick(String content, String textSize, String rotation, String textWidth, int format);
    }

    public interface onDelOnclickListener {
        void onClick();
    }
}
