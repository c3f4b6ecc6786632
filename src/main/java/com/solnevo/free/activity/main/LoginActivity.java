/*
 * Signs a user in by account number and password, and can remember them. initView fills the fields
 * from KBSpreferences when remembering was on. initData asks for location and storage permissions
 * and sets up the preferences. login posts the credentials and, on success, stores the user in the
 * application, saves or drops the remember flag and moves to MainActivity. onViewClicked also
 * opens the two registration screens, mirrors the checkbox into isSave and toggles password
 * visibility.
 */
package com.solnevo.free.activity.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solnevo.free.R;
import com.solnevo.free.activity.user.EnterpriseAddActivity;
import com.solnevo.free.activity.user.UserAddActivity;
import com.solnevo.free.base.BaseActivity;
import com.solnevo.free.bean.ReturnDataBean;
import com.solnevo.free.bean.UserBean;
import com.solnevo.free.net.NetWorks;
import com.solnevo.free.utils.KBSpreferences;
import com.solnevo.free.utils.LogUtils;
import com.solnevo.free.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.cb_savepwd)
    CheckBox cbSavepwd;
    @BindView(R.id.iv_eye)
    ImageView ivEye;
    private int isSave; //是否记住密码，1记住，0不记住
    private boolean eye;//密码是否显示

    @Override
    protected void initView() {
        // Any change to the account number clears the password, so a password is never left paired
        // with a different account.
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                etPwd.setText("");
            }
        });
        // isSave starts from the stored choice, so a login without touching the checkbox keeps it.
        isSave = KBSpreferences.getUserSave();
        if (isSave == 1) {
            // Order matters here: setting the number fires the watcher above and clears the
            // password, so the password must be filled after it.
            etNum.setText(KBSpreferences.getUserNum());
            etPwd.setText(KBSpreferences.getUserPwd());
            cbSavepwd.setChecked(true);
        } else {
            cbSavepwd.setChecked(false);
        }
    }

    @Override
    protected void initData() {
        //权限相关
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // All four permissions are requested together, with request code 1, whenever either
            // the fine location or the storage write check fails.
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
        KBSpreferences.initPreferences(this);
        eye = false;
    }

    public void login() {
        String num = etNum.getText().toString();
        String pwd = etPwd.getText().toString();

        // The non-short-circuit | still yields true when either field is empty, and then nothing
        // is sent.
        if (TextUtils.isEmpty(num) | TextUtils.isEmpty(pwd)) {
            ToastUtils.shortToast("账号密码不能为空");
            return;
        }
        // The dialog is dismissed in onNext or onError, because onCompleted does nothing.
        progressDialog.show();
        progressDialog.setMessage("登录中...");
        Map<String,String> map = new HashMap<>();
        map.put("userNum",num);
        map.put("passWord",pwd);
        NetWorks.postLogin(map, new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ToastUtils.longToast("登录失败");
            }

            @Override
            public void onNext(String s) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Gson gson = new Gson();
                ReturnDataBean dataBean = gson.fromJson(s, ReturnDataBean.class);
                // Only returnCode 10001 counts as success. Otherwise data is shown as the error
                // text.
                if(dataBean.getReturnCode()==10001){
                    // data holds the user as a JSON string, parsed a second time into UserBean.
                    UserBean user = gson.fromJson(dataBean.getData(),UserBean.class);
                    application.setUser(user);
                    Intent i = new Intent();
                    i.setClass(LoginActivity.this, MainActivity.class);
                    startActivity(i);
                    LoginActivity.this.finish();
                    ToastUtils.longToast("登录成功");
                    LogUtils.i("isSave=" + isSave);
                    // Credentials are read from the fields when the reply arrives. Turning saving
                    // off only resets the flag and leaves the stored number and password, which
                    // initView then no longer fills in.
                    if (isSave == 1) {//记住密码
                        KBSpreferences.setUserSave(1);
                        String num = etNum.getText().toString();
                        String pwd = etPwd.getText().toString();
                        KBSpreferences.setUserNum(num);
                        KBSpreferences.setUserPwd(pwd);
                    } else {//不记住密码
                        KBSpreferences.setUserSave(0);
                    }
                }else{
                    ToastUtils.longToast(dataBean.getData());
                }
            }
        });
    }

    @OnClick({R.id.tv_login, R.id.tv_enterprise_add, R.id.tv_user_add, R.id.cb_savepwd, R.id.iv_eye})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login://登录
                login();
                break;
            case R.id.tv_enterprise_add://企业注册
                Intent intent = new Intent();
                intent.setClass(this, EnterpriseAddActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_user_add://用户注册
                Intent intent1 = new Intent();
                intent1.setClass(this, UserAddActivity.class);
                intent1.putExtra("activityType", 0);
                startActivity(intent1);
                break;
            case R.id.cb_savepwd://记住密码
                // The checkbox state is copied into isSave but is written to preferences only
                // after a successful login.
                if (cbSavepwd.isChecked()) {
                    isSave = 1;
                } else {
                    isSave = 0;
                }
                break;
            case R.id.iv_eye:
                // eye true means the password is shown. The hidden type adds TYPE_CLASS_TEXT,
                // while the shown type uses only the visible-password variation.
                if (eye) {
                    eye = false;
                    ivEye.setImageResource(R.mipmap.icon_eye_close);
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    eye = true;
                    ivEye.setImageResource(R.mipmap.icon_eye_open);
                    etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

}
