/*
 * Lets the user create a payment account or edit an existing one, chosen by the activityType
 * intent extra: 1 adds and 2 edits. initData reads the mode, and initView then titles the screen.
 * In edit mode initView also takes the PayTypeBean extra to fill the form and remember its id.
 * Tapping the complete button checks the name and posts the id, name, comment and enterprise id to
 * the add or the set endpoint. A reply with code 10001 closes the screen, and any other reply
 * shows its data text.
 */
package com.solnevo.free.activity.finance;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solnevo.free.R;
import com.solnevo.free.base.BaseActivity;
import com.solnevo.free.bean.PayTypeBean;
import com.solnevo.free.bean.ReturnDataBean;
import com.solnevo.free.net.NetWorks;
import com.solnevo.free.utils.DensityUtil;
import com.solnevo.free.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

public class PayTypeAddActivity extends BaseActivity {
    @BindView(R.id.tb_head)
    Toolbar tbHead;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_complete)
    TextView tvComplete;

    /**
     * Id sent with every submit; it stays 0 in add mode and is taken from the bean in edit mode.
     */
    int payTypeId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paytype_add;
    }

    /**
     * 1 for add and 2 for edit, defaulting to 1 when the extra is missing; any other value leaves
     * the title unset and makes submit send nothing.
     */
    int activityType;

    @Override
    protected void initView() {
        // Relies on initData having already set activityType; while it is still 0, neither branch
        // runs.
        if (activityType == 1) {
            tbHead.setTitle("新增收付款账户");
            tvComplete.setText("新增收付款账户");
        } else if (activityType == 2) {
            tbHead.setTitle("修改收付款账户");
            tvComplete.setText("修改收付款账户");
            // Edit mode needs a serializable payType extra; without it, getPayTypeId is called on
            // null and throws.
            PayTypeBean payType = (PayTypeBean) getIntent().getSerializableExtra("payType");
            payTypeId = payType.getPayTypeId();
            setView(payType);
        }

        tbHead.setTitleTextColor(getResources().getColor(R.color.colorDarkGrey));
        setSupportActionBar(tbHead);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initData() {
        activityType = getIntent().getIntExtra("activityType", 1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void submit() {
        String name = etName.getText().toString().trim();
        // The single | evaluates both checks; a blank name, or one that DensityUtil.isNumeric
        // accepts, stops here with a toast and sends no request.
        if (TextUtils.isEmpty(name) | DensityUtil.isNumeric(name)) {
            ToastUtils.shortToast("请确认收付款账户名称");
            return;
        }

        String comment = etComment.getText().toString().trim();

        // The same four fields go to both endpoints with the ids turned into strings, so in add
        // mode payTypeId is sent as "0".
        Map<String, String> map = new HashMap<>();
        map.put("payTypeId", "" + payTypeId);
        map.put("payTypeName", name);
        map.put("comment", comment);
        map.put("enterpriseId", "" + user.getEnterpriseId());
        if (activityType == 1) {
            NetWorks.postAddPayType(map, new Observer<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    ToastUtils.shortToast("添加收付款账户失败");
                }

                @Override
                public void onNext(String s) {
                    ReturnDataBean rd = new Gson().fromJson(s, ReturnDataBean.class);
                    // Only return code 10001 counts as success and closes the screen; otherwise
                    // the reply's data text is shown and the form stays open for another try.
                    if (rd.getReturnCode() == 10001) {
                        ToastUtils.shortToast("添加收付款账户成功");
                        finish();
                    } else {
                        ToastUtils.shortToast(rd.getData());
                    }
                }
            });
        } else if (activityType == 2) {
            NetWorks.postSetPayType(map, new Observer<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    ToastUtils.shortToast("修改收付款账户失败");
                }

                @Override
                public void onNext(String s) {
                    ReturnDataBean rd = new Gson().fromJson(s, ReturnDataBean.class);
                    if (rd.getReturnCode() == 10001) {
                        // Unlike the add branch, success here shows the reply's own data text
                        // rather than a fixed message.
                        ToastUtils.shortToast(rd.getData());
                        finish();
                    } else {
                        ToastUtils.shortToast(rd.getData());
                    }
                }
            });
        }
    }

    @OnClick(R.id.tv_complete)
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_complete:
                submit();
                break;
        }
    }

    /**
     * Fills only the fields whose stored value is non-empty and leaves the others as the layout
     * set them.
     */
    private void setView(PayTypeBean payType) {
        if (!TextUtils.isEmpty(payType.getPayTypeName())) {
            etName.setText(payType.getPayTypeName());
        }
        if (!TextUtils.isEmpty(payType.getComment())) {
            etComment.setText(payType.getComment());
        }
    }
}
