/*
 * One form serves four modes chosen by activityType: registration, adding a user, editing a user
 * passed in the intent, and editing the logged-in user's own profile. initData reads the intent,
 * and initView shows or hides the share-code and authority rows per mode; the edit modes fill the
 * form through setView. submit checks the fields in order and posts to the add endpoint (modes 0,
 * 1) or the set endpoint (2, 3). It sends userId, authorityId and superUser-dependent state
 * gathered by setView and by the authority picker's result in onActivityResult.
 */
package com.solnevo.free.activity.user;

import android.app.Activity;
import android.content.Intent;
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
import com.solnevo.free.R;
import com.solnevo.free.base.AppConstants;
import com.solnevo.free.base.BaseActivity;
import com.solnevo.free.bean.ReturnDataBean;
import com.solnevo.free.bean.UserBean;
import com.solnevo.free.net.NetWorks;
import com.solnevo.free.utils.DensityUtil;
import com.solnevo.free.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

public class UserAddActivity extends BaseActivity {

    @BindView(R.id.tb_head)
    Toolbar tbHead;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_again)
    EditText etPasswordAgain;
    @BindView(R.id.et_share_code)
    EditText etShareCode;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.ll_authority)
    LinearLayout llAuthority;
    @BindView(R.id.tv_authority)
    TextView tvAuthority;
    @BindView(R.id.iv_authority)
    ImageView ivAuthority;
    @BindView(R.id.ll_share_code)
    LinearLayout llShareCode;

    /**
     * Holds the launching intent after initData, but opening the authority picker replaces it with
     * the picker's intent.
     */
    Intent intent;
    int activityType;  // 0：注册用户，1：新增用户，2：修改用户，3：我的资料
    /**
     * superUser, userId and authorityId stay 0 unless setView or a picker result fills them, so
     * modes 0 and 1 send userId 0.
     */
    int superUser;
    int userId;
    int authorityId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_add;
    }

    @Override
    protected void initView() {
        // Mode 2 reads the "user" extra from intent, which is set only once initData has run.
        if (activityType == 0) {
            llShareCode.setVisibility(View.VISIBLE);
            llAuthority.setVisibility(View.GONE);
            tbHead.setTitle("注册用户");
            tvComplete.setText("注册用户");
        } else if (activityType == 1) {
            llShareCode.setVisibility(View.GONE);
            llAuthority.setVisibility(View.VISIBLE);
            tbHead.setTitle("新增用户");
            tvComplete.setText("新增用户");
        } else if (activityType == 2) {
            llShareCode.setVisibility(View.GONE);
            llAuthority.setVisibility(View.VISIBLE);
            tbHead.setTitle("修改用户");
            tvComplete.setText("修改用户");
            // The user to edit arrives as a Serializable extra and fills the form and the stored
            // ids.
            setView((UserBean) intent.getSerializableExtra("user"));
        } else if (activityType == 3) {
            llShareCode.setVisibility(View.GONE);
            llAuthority.setVisibility(View.GONE);
            tbHead.setTitle("我的资料");
            tvComplete.setText("修改资料");

            // Mode 3 fills the form from the logged-in user held by the base activity.
            setView(user);
        }

        tbHead.setTitleTextColor(getResources().getColor(R.color.colorDarkGrey));
        setSupportActionBar(tbHead);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initData() {
        intent = getIntent();
        activityType = intent.getIntExtra("activityType", 0);

        String shareCode = intent.getStringExtra("shareCode");
        // A share code passed in the intent is pre-filled, so the registration check below passes
        // without typing it.
        if (!TextUtils.isEmpty(shareCode)) {
            etShareCode.setText(shareCode);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();

        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @OnClick({R.id.tv_complete, R.id.ll_authoritys})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_complete:
                submit();
                break;
            case R.id.ll_authoritys:
                // a super user's authority cannot be changed
                if (superUser != 1) {
                    // The picker opens in its mode 1 under REQUEST_AUTHORITY, and onActivityResult
                    // takes its answer. In modes 0 and 1 superUser is still 0, so the picker
                    // always opens there.
                    intent = new Intent();
                    intent.setClass(this, AuthorityListActivity.class);
                    intent.putExtra("activityType",1);
                    startActivityForResult(intent, AppConstants.REQUEST_AUTHORITY);
                }
                break;
        }
    }

    public void submit() {
        // Checks run in order; the first failing one shows its toast and returns before any
        // request.
        String userNum = etNum.getText().toString().trim();
        if (TextUtils.isEmpty(userNum)) {
            ToastUtils.shortToast("请确认用户账号");
            return;
        }

        String userName = etName.getText().toString().trim();
        // A name is rejected when it is empty or when DensityUtil.isNumeric reports it numeric.
        if (TextUtils.isEmpty(userName) || DensityUtil.isNumeric(userName)) {
            ToastUtils.shortToast("请确认用户名称");
            return;
        }

        String password = etPassword.getText().toString().trim();
        String passwordAgain = etPasswordAgain.getText().toString().trim();
        // Both entries are trimmed before comparing, so "abc " and "abc" count as a match.
        if (TextUtils.isEmpty(password) || !password.equals(passwordAgain)) {
            ToastUtils.shortToast("请确认用户密码");
            return;
        }

        String shareCode = etShareCode.getText().toString().trim();
        // Only registration needs a share code; other modes send whatever the field holds.
        if (activityType == 0 && TextUtils.isEmpty(shareCode)) {
            ToastUtils.shortToast("请确认企业邀请码");
            return;
        }

        String phone = etPhone.getText().toString().trim();
        String address = etAddress.getText().toString().trim();

        Map<String, String> map = new HashMap<>();
        // Ids go as strings; an unset authority is sent as "0".
        map.put("userId", userId + "");
        map.put("userNum", userNum);
        map.put("userName", userName);
        map.put("password", password);
        map.put("phone", phone);
        map.put("address", address);
        map.put("shareCode", shareCode);
        map.put("authorityId", authorityId + "");
        // Registration sends no enterpriseId; other modes take it from the logged-in user.
        if (activityType != 0) {
            map.put("enterpriseId", user.getEnterpriseId() + "");
        }

        // Modes 2 and 3 use the set endpoint and 0 and 1 the add endpoint; any other activityType
        // sends nothing.
        if (activityType == 2 || activityType == 3) {
            NetWorks.postSetUser(map, new Observer<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // A transport failure only shows a toast; the form stays open with its input.
                    ToastUtils.shortToast("修改用户失败");
                }

                @Override
                public void onNext(String s) {
                    Gson gson = new Gson();
                    ReturnDataBean returnDataBean = gson.fromJson(s, ReturnDataBean.class);
                    // On 10001 the server message is shown and the screen closes; on any other
                    // code the message is shown and the form stays for correction.
                    if (returnDataBean.getReturnCode() == 10001) {
                        ToastUtils.shortToast(returnDataBean.getData());
                        finish();
                    } else {
                        ToastUtils.shortToast(returnDataBean.getData());
                    }
                }
            });
        } else if (activityType == 0 || activityType == 1) {
            NetWorks.postAddUser(map, new Observer<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // A transport failure only shows a toast; the form stays open with its input.
                    ToastUtils.shortToast("新增用户失败");
                }

                @Override
                public void onNext(String s) {
                    Gson gson = new Gson();
                    ReturnDataBean returnDataBean = gson.fromJson(s, ReturnDataBean.class);
                    // Same handling as the edit branch: close only on 10001 and show the server's
                    // "data" text either way.
                    if (returnDataBean.getReturnCode() == 10001) {
                        ToastUtils.shortToast(returnDataBean.getData());
                        finish();
                    } else {
                        ToastUtils.shortToast(returnDataBean.getData());
                    }
                }
            });
        }
    }

    public void setView(UserBean user) {
        // The ids are stored so submit sends them back and the authority row knows whether it may
        // open the picker.
        userId = user.getUserId();
        authorityId = user.getAuthorityId();
        superUser = user.getSuperUser();

        // Empty values are written as "" so text from an earlier fill does not stay in the field.
        if (!TextUtils.isEmpty(user.getUserNum())) {
            etNum.setText(user.getUserNum());
        } else {
            etNum.setText("");
        }

        if (!TextUtils.isEmpty(user.getUserName())) {
            etName.setText(user.getUserName());
        } else {
            etName.setText("");
        }

        // Both password fields get the stored password, so an edit that leaves them alone passes
        // the match check in submit.
        if (!TextUtils.isEmpty(user.getPassword())) {
            etPassword.setText(user.getPassword());
        } else {
            etPassword.setText("");
        }

        if (!TextUtils.isEmpty(user.getPassword())) {
            etPasswordAgain.setText(user.getPassword());
        } else {
            etPasswordAgain.setText("");
        }

        if (!TextUtils.isEmpty(user.getPhone())) {
            etPhone.setText(user.getPhone());
        } else {
            etPhone.setText("");
        }

        if (!TextUtils.isEmpty(user.getAddress())) {
            etAddress.setText(user.getAddress());
        } else {
            etAddress.setText("");
        }

        // Super users get no picker arrow, matching the click guard that keeps their authority
        // fixed.
        if (user.getSuperUser() == 1) {
            ivAuthority.setVisibility(View.GONE);
        } else {
            ivAuthority.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(user.getAuthorityName())) {
            tvAuthority.setText(user.getAuthorityName());
        } else {
            tvAuthority.setText("");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful answer to the authority request is used. A missing id becomes 0, and
        // the shown name changes only when the answer carries a non-empty one.
        if (requestCode == AppConstants.REQUEST_AUTHORITY && resultCode == Activity.RESULT_OK) {
            String authorityName = data.getStringExtra("authorityName");
            authorityId = data.getIntExtra("authorityId", 0);
            if (!TextUtils.isEmpty(authorityName)) {
                tvAuthority.setText(authorityName);
            }
        }
    }
}
