// Stand-in for the ZxingSimplify library's camera scanner screen CaptureActivity (a camera device;
// not served by any registry): the code is typed into an EditText (tag "barCode") and the
// "确定" button (tag "ok") returns RESULT_OK with the String extra "barCode". An empty field returns
// nothing, as a scanner returns only once it has read a code; Back cancels.
package com.github.shenyuanqing.zxingsimplify.zxing.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends android.app.Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("扫码");

        final EditText etCode = new EditText(this);
        etCode.setTag("barCode");
        etCode.setHint("输入条码");
        etCode.setSingleLine(true);

        Button btnOk = new Button(this);
        btnOk.setTag("ok");
        btnOk.setText("确定");
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("barCode", code));
                finish();
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);
        root.addView(etCode);
        root.addView(btnOk);
        setContentView(root);
    }
}
