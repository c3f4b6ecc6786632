/*
 * Shows a form for creating an enterprise or for viewing and editing the logged-in user's
 * enterprise, chosen by the activityType intent extra (0 new, 1 existing). In mode 1 the form is
 * filled by getEnterprise, whose reply goes through setView, which also draws any stored QR
 * content with createQR2Bitmap. The complete button runs submit, which validates the fields, packs
 * them into a string map and posts it to the add or the update call for the same mode. A
 * successful add opens a dialog with the returned code, which can be copied or handed on to
 * UserAddActivity.
 */
package com.solnevo.free.activity.user;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.solnevo.free.R;
import com.solnevo.free.base.BaseActivity;
import com.solnevo.free.bean.EnterpriseBean;
import com.solnevo.free.bean.ReturnDataBean;
import com.solnevo.free.net.NetWorks;
import com.solnevo.free.utils.DensityUtil;
import com.solnevo.free.utils.LogUtils;
import com.solnevo.free.utils.ToastUtils;
import com.solnevo.free.view.TextDialog;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

//新增企业或查看、修改企业资料
public class EnterpriseAddActivity extends BaseActivity {

    @BindView(R.id.tb_head)
    Toolbar tbHead;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_fax)
    EditText etFax;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_qr_code)
    EditText etQrCode;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_share_code)
    TextView tvShareCode;
    @BindView(R.id.ll_share_code)
    LinearLayout llShareCode;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    /**
     * Sent with both the fetch and the submit request; it is set from the user only in mode 1, so
     * a new enterprise is posted with the default 0, as "enterpriseId" = "0".
     */
    private int enterpriseId;
    /**
     * 0 means add and 1 means view or edit, read from the intent in initData; any other value
     * skips both mode branches here and in submit.
     */
    private int activityType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_add;
    }

    @Override
    protected void initView() {
        // Reads activityType, so it relies on initData having run first; while the field is still
        // 0 the add layout is shown.
        if (activityType == 0) {
            tbHead.setTitle("新增企业");
            llShareCode.setVisibility(View.GONE);
            tvComplete.setText("新增企业");
            tvComplete.setVisibility(View.VISIBLE);

        } else if (activityType == 1) {
            tbHead.setTitle("企业资料");
            // The id must be set before getEnterprise, which puts it in the request.
            enterpriseId = user.getEnterpriseId();
            getEnterprise();
            // Authority 1 gets the share code panel and an edit button; any other value gets a
            // read-only form with the complete button hidden, so submit cannot be reached from it.
            if (user.getEnterpriseAuthority() == 1) {
                llShareCode.setVisibility(View.VISIBLE);
                tvComplete.setVisibility(View.VISIBLE);
                tvComplete.setText("修改企业资料");
            } else {
                llShareCode.setVisibility(View.GONE);
                tvComplete.setVisibility(View.GONE);
                etName.setEnabled(false);
                etPhone.setEnabled(false);
                etAddress.setEnabled(false);
                etFax.setEnabled(false);
                etEmail.setEnabled(false);
            }
        }
        // Stops a tap outside the window from finishing the activity.
        setFinishOnTouchOutside(false);
        tbHead.setTitleTextColor(getResources().getColor(R.color.colorDarkGrey));
        setSupportActionBar(tbHead);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initData() {
        // A missing extra falls back to 0, the add mode.
        activityType = getIntent().getIntExtra("activityType", 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen; the event is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    //获取企业资料
    public void getEnterprise() {
        // The form is filled asynchronously: nothing shows until onNext arrives, and a failed
        // request only raises a toast and leaves the fields empty.
        Map<String, String> map = new HashMap<>();
        map.put("enterpriseId", enterpriseId + "");
        NetWorks.postGetEnterpriseById(map, new Observer<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.shortToast("暂无数据");
            }

            @Override
            public void onNext(String s) {
                Gson gson = new Gson();
                ReturnDataBean bean = gson.fromJson(s, ReturnDataBean.class);
                // Only return code 10001 counts as success; the data field then holds the
                // enterprise as JSON, which is parsed a second time into EnterpriseBean. For any
                // other code, data is shown as the message.
                if (bean.getReturnCode() == 10001) {
                    EnterpriseBean enterprise = gson.fromJson(bean.getData(), EnterpriseBean.class);
                    setView(enterprise);
                } else {
                    ToastUtils.shortToast(bean.getData());
                }
            }
        });
    }

    //提交企业资料
    public void submit() {
        String name = etName.getText().toString().trim();
        // The single | evaluates both checks even for empty input; the name is refused if it is
        // empty or DensityUtil.isNumeric reports it numeric. Checks stop at the first failing
        // field, so only one toast shows at a time.
        if ((TextUtils.isEmpty(name)) | DensityUtil.isNumeric(name)) {
            ToastUtils.shortToast("请确认企业名称");
            return;
        }
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.shortToast("请确认企业电话");
            return;
        }
        String address = etAddress.getText().toString().trim();
        // Same rule as the name. Fax, email and QR content below are optional and are sent as
        // empty strings when blank.
        if ((TextUtils.isEmpty(address)) | DensityUtil.isNumeric(address)) {
            ToastUtils.shortToast("请确认企业地址");
            return;
        }
        String fax = etFax.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        String qrCode = etQrCode.getText().toString().trim();
        // The same keys are sent in both modes; only the endpoint differs.
        Map<String, String> map = new HashMap<>();
        map.put("enterpriseId", enterpriseId + "");
        map.put("enterpriseName", name);
        map.put("phone", phone);
        map.put("enterpriseAddress", address);
        map.put("fax", fax);
        map.put("email", email);
        map.put("qrCode", qrCode);
        if (activityType == 0) {
            NetWorks.postAddEnterprise(map, new Observer<String>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtils.shortToast("企业创建失败");
                }

                @Override
                public void onNext(final String s) {
                    // ret is final so the dialog listeners below can still read the returned code
                    // after onNext has returned.
                    final ReturnDataBean ret = new Gson().fromJson(s, ReturnDataBean.class);
                    if (ret.getReturnCode() == 10001) {
                        TextDialog dialog = new TextDialog(EnterpriseAddActivity.this,
                                "新增企业成功", "邀请码：" + ret.getData(),
                                "注册管理员账号", "复制并返回");
                        // Confirm hands the code to UserAddActivity as the shareCode extra, opens
                        // it in its mode 0 and closes this screen.
                        dialog.setOnConfirmOnclickListener(
                                new TextDialog.onConfirmOnclickListener() {
                                    @Override
                                    public void onClick() {
                                        Intent intent = new Intent();
                                        intent.setClass(EnterpriseAddActivity.this,
                                                UserAddActivity.class);
                                        intent.putExtra("shareCode", ret.getData());
                                        intent.putExtra("activityType", 0);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                        // Cancel copies the code to the system clipboard, confirms with a toast
                        // and closes this screen.
                        dialog.setOnCancelOnclickListener(
                                new TextDialog.onCancelOnclickListener() {
                                    @Override
                                    public void onClick() {
                                        ClipboardManager cm =
                                                (ClipboardManager) getSystemService(
                                                        Context.CLIPBOARD_SERVICE);//获取系统剪贴板
                                        cm.setText(ret.getData());
                                        ToastUtils.shortToast(
                                                "激活码:" + ret.getData() + ",复制成功");
                                        finish();
                                    }
                                });
                        dialog.show();
                        // Called after show, so back presses and outside taps cannot dismiss the
                        // dialog; the user has to pick one of its two buttons, and both of them
                        // finish this activity.
                        dialog.setCancelable(false);
                    } else {
                        ToastUtils.shortToast(ret.getData());
                    }
                }
            });
        } else if (activityType == 1) {
            NetWorks.postSetEnterprise(map, new Observer<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    ToastUtils.shortToast("企业修改失败");
                }

                @Override
                public void onNext(String s) {
                    Gson gson = new Gson();
                    ReturnDataBean bean = gson.fromJson(s, ReturnDataBean.class);
                    if (bean.getReturnCode() == 10001) {
                        // On success the server's data string is shown and the screen closes; on
                        // any other code it stays open with the entered values.
                        ToastUtils.shortToast(bean.getData());
                        finish();
                    } else {
                        ToastUtils.shortToast(bean.getData());
                    }
                }
            });
        }
    }

    //单击监听
    @OnClick({R.id.tv_copy, R.id.tv_qr, R.id.tv_complete})
    public void onViewClicked(View view) {
        // Handles the three views wired in the view binding: copy the share code, draw a QR image
        // from the typed text, or submit.
        switch (view.getId()) {
            case R.id.tv_copy:
                ClipboardManager cm = (ClipboardManager) getSystemService(
                        Context.CLIPBOARD_SERVICE);//获取系统剪贴板
                // Copies whatever the share code view shows, which stays empty until getEnterprise
                // has filled it.
                cm.setText(tvShareCode.getText().toString());
                ToastUtils.shortToast("激活码:" + tvShareCode.getText().toString() + ",复制成功");
                break;
            case R.id.tv_qr:
                String qrCode = etQrCode.getText().toString().trim();
                // Empty input is refused before encoding, and any image already shown is left in
                // place.
                if (!TextUtils.isEmpty(qrCode)) {
                    createQR2Bitmap(qrCode);
                } else {
                    ToastUtils.shortToast("请输入二维码内容");
                }
                break;
            case R.id.tv_complete:
                submit();
                break;
        }
    }

    //显示企业资料
    private void setView(EnterpriseBean enterprise) {
        LogUtils.i("enterprise=" + enterprise.getEnterpriseName());
        // Each field falls back to an empty string when its value is null or empty, so a refill
        // clears text left from an earlier fill.
        if (!TextUtils.isEmpty(enterprise.getEnterpriseName())) {
            etName.setText(enterprise.getEnterpriseName());
        } else {
            etName.setText("");
        }

        if (!TextUtils.isEmpty(enterprise.getPhone())) {
            etPhone.setText(enterprise.getPhone());
        } else {
            etPhone.setText("");
        }

        if (!TextUtils.isEmpty(enterprise.getEnterpriseAddress())) {
            etAddress.setText(enterprise.getEnterpriseAddress());
        } else {
            etAddress.setText("");
        }

        if (!TextUtils.isEmpty(enterprise.getFax())) {
            etFax.setText(enterprise.getFax());
        } else {
            etFax.setText("");
        }

        if (!TextUtils.isEmpty(enterprise.getEmail())) {
            etEmail.setText(enterprise.getEmail());
        } else {
            etEmail.setText("");
        }

        if (!TextUtils.isEmpty(enterprise.getShareCode())) {
            tvShareCode.setText(enterprise.getShareCode());
        } else {
            tvShareCode.setText("");
        }

        // The QR image is redrawn only when content exists; with none, the field is cleared but an
        // earlier image is not touched.
        if (!TextUtils.isEmpty(enterprise.getQrCode())) {
            etQrCode.setText(enterprise.getQrCode());
            createQR2Bitmap(enterprise.getQrCode());
        } else {
            etQrCode.setText("");
        }
    }

    //生成二维码
    private void createQR2Bitmap(String result) {
        QRCodeWriter writer = new QRCodeWriter();
        // Makes the writer encode the text as UTF-8 bytes, so non-ASCII text such as Chinese can
        // be encoded.
        Map<EncodeHintType, String> map = new HashMap<>();
        map.put(EncodeHintType.CHARACTER_SET, "utf-8");
        BitMatrix bm = null;
        try {
            // The matrix is requested at 200 by 200 pixels, and the array and loops below assume
            // exactly that size.
            bm = writer.encode(result, BarcodeFormat.QR_CODE, 200, 200, map);
            // One ARGB int per pixel, 200 * 200 = 40000, stored row by row, so pixel x=5, y=2
            // lands at 2 * 200 + 5 = 405.
            int[] pixels = new int[40000];
            for (int y = 0; y < 200; y++) {
                for (int x = 0; x < 200; x++) {
                    if (bm.get(x, y)) {
                        pixels[y * 200 + x] = Color.BLACK;
                    } else {
                        // Light modules are transparent rather than white, so the image view's
                        // background shows through.
                        pixels[y * 200 + x] = Color.TRANSPARENT;
                    }
                }
            }
            // Offset 0 and stride 200 match the row-by-row layout filled above.
            Bitmap bitmap = Bitmap.createBitmap(pixels, 0, 200, 200, 200, Bitmap.Config.ARGB_8888);
            ivQrCode.setImageBitmap(bitmap);
            ivQrCode.setVisibility(View.VISIBLE);
        } catch (WriterException e) {
            // If encoding fails (content too long), the old image, which no longer matches, is
            // hidden and the user is told.
            e.printStackTrace();
            ivQrCode.setVisibility(View.GONE);
            ToastUtils.shortToast("二维码生成失败");
        }
    }
}
