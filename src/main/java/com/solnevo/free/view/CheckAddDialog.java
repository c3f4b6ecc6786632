/*
 * Dialog for entering a counted quantity for one product, showing the product's name, number and
 * current stock from the given CheckDetailBean. The constructor stores the bean and drops the
 * title bar, and onCreate inflates the layout, binds the views, fills the texts, then wires the
 * buttons. Save checks the input with ConvertUtil, hands the trimmed text to the listener from
 * setSaveOnclickListener and closes; cancel just closes.
 */
package com.solnevo.free.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnevo.free.R;
import com.solnevo.free.bean.CheckDetailBean;
import com.solnevo.free.utils.ConvertUtil;
import com.solnevo.free.utils.ToastUtils;

public class CheckAddDialog extends Dialog {

    @BindView(R.id.tv_check_quantity)
    TextView tvCheckQuantity;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_now_quantity)
    TextView tvNowQuantity;
    @BindView(R.id.et_check_quantity)
    EditText etCheckQuantity;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_save)
    TextView tvSave;
    private Context mContext;
    /**
     * Null until setSaveOnclickListener is called.
     */
    private onSaveOnclickListener onSaveListener;
    /**
     * May be null, in which case the text views keep their layout defaults.
     */
    private CheckDetailBean checkDetail;

    public CheckAddDialog(@NonNull Context context, CheckDetailBean checkDetail) {
        super(context);
        this.checkDetail = checkDetail;
        this.mContext = context;
        // Window features must be requested before content is added, which happens later in
        // onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }


    public void setSaveOnclickListener(onSaveOnclickListener listener) {
        this.onSaveListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check_add);
        // Must follow setContentView so the annotated views can be found; until then the view
        // fields are null.
        ButterKnife.bind(this);
        if (checkDetail != null) {
            if (!TextUtils.isEmpty(checkDetail.getProductName())) {
                tvName.setText(checkDetail.getProductName());
            }
            if (!TextUtils.isEmpty(checkDetail.getProductNum())) {
                tvNum.setText("编号:" + checkDetail.getProductNum());
            }
            // Unlike name and number, stock is shown even when it is zero.
            tvNowQuantity.setText("当前库存:" + checkDetail.getNowQuantity());
        }
        initEvent();
    }


    private void initEvent() {
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming lets input such as " 12 " pass the integer check as "12".
                String result = etCheckQuantity.getText().toString().trim();
                // The listener parses the quantity as an integer, so nothing else is passed on.
                if (!ConvertUtil.isInteger(result)) {
                    ToastUtils.shortToast("请输入数量");
                    return;
                }
                // Without a listener, tapping save does nothing and the dialog stays open.
                if (onSaveListener != null) {
                    // The listener gets the text, not a parsed number, and runs before the dialog
                    // closes.
                    onSaveListener.onClick(result);
                    dismiss();
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface onSaveOnclickListener {
        void onClick(String result);
    }
}
