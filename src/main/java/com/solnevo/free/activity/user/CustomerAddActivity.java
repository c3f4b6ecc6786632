/*
 * Lets the user edit an existing customer or create a new one, choosing the mode from the
 * "activityType" intent extra. initData reads the mode, and initView uses it to set the titles
 * and, in edit mode, to prefill the fields from the serialized "customer" extra. Tapping the
 * complete button runs submit. submit checks the two required fields, packs every field into a
 * string map and posts it to the edit or add endpoint. A server reply with code 10001 closes the
 * screen, and any other reply keeps it open so the user can correct the input.
 */
package com.solnevo.free.activity.user;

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
import com.solnevo.free.bean.CustomerBean;
import com.solnevo.free.bean.ReturnDataBean;
import com.solnevo.free.net.NetWorks;
import com.solnevo.free.utils.LogUtils;
import com.solnevo.free.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

public class CustomerAddActivity extends BaseActivity {
    @BindView(R.id.tb_head)
    Toolbar tbHead;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_person)
    EditText etPerson;
    @BindView(R.id.et_person_phone)
    EditText etPersonPhone;
    @BindView(R.id.et_fax)
    EditText etFax;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_zipcode)
    EditText etZipcode;
    @BindView(R.id.et_qq)
    EditText etQq;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    /**
     * The mode read from the intent: 0 edits and 1 adds. Any other value leaves the titles unset,
     * and submit then sends nothing.
     */
    private int activityType;
    /**
     * Id of the customer being edited, taken from the "customer" extra. In add mode it stays 0 and
     * is still sent, so customerId 0 + "" becomes the string "0".
     */
    private int customerId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_add;
    }

    @Override
    protected void initView() {
        // Mode 0 needs a CustomerBean under "customer" in the intent. Without one,
        // getSerializableExtra returns null and the getCustomerId call throws.
        if (activityType == 0) {
            tbHead.setTitle("修改客户");
            tvComplete.setText("修改客户");
            CustomerBean customer = (CustomerBean) getIntent().getSerializableExtra("customer");
            customerId = customer.getCustomerId();
            setView(customer);
        } else if (activityType == 1) {
            tbHead.setTitle("新增客户");
            tvComplete.setText("新增客户");
        }
        // The title colour and the home-as-up arrow apply in both modes. The arrow's clicks reach
        // onOptionsItemSelected.
        tbHead.setTitleTextColor(getResources().getColor(R.color.colorDarkGrey));
        setSupportActionBar(tbHead);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initData() {
        // An intent without the extra gets the default 0, which is edit mode.
        activityType = getIntent().getIntExtra("activityType", 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen. The item is still passed to super, and its
        // result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies each CustomerBean field into its EditText. TextUtils.isEmpty is true for both null
     * and "", so a null field shows as an empty box rather than the text "null".
     */
    public void setView(CustomerBean customer) {
        if (!TextUtils.isEmpty(customer.getCustomerNum())) {
            etNum.setText(customer.getCustomerNum());
        } else {
            etNum.setText("");
        }
        if (!TextUtils.isEmpty(customer.getCustomerName())) {
            etName.setText(customer.getCustomerName());
        } else {
            etName.setText("");
        }
        if (!TextUtils.isEmpty(customer.getPhone())) {
            etPhone.setText(customer.getPhone());
        } else {
            etPhone.setText("");
        }
        if (!TextUtils.isEmpty(customer.getAddress())) {
            etAddress.setText(customer.getAddress());
        } else {
            etAddress.setText("");
        }
        if (!TextUtils.isEmpty(customer.getPerson())) {
            etPerson.setText(customer.getPerson());
        } else {
            etPerson.setText("");
        }
        if (!TextUtils.isEmpty(customer.getPersonPhone())) {
            etPersonPhone.setText(customer.getPersonPhone());
        } else {
            etPersonPhone.setText("");
        }
        if (!TextUtils.isEmpty(customer.getFax())) {
            etFax.setText(customer.getFax());
        } else {
            etFax.setText("");
        }
        if (!TextUtils.isEmpty(customer.getEmail())) {
            etEmail.setText(customer.getEmail());
        } else {
            etEmail.setText("");
        }
        if (!TextUtils.isEmpty(customer.getZipCode())) {
            etZipcode.setText(customer.getZipCode());
        } else {
            etZipcode.setText("");
        }
        if (!TextUtils.isEmpty(customer.getQq())) {
            etQq.setText(customer.getQq());
        } else {
            etQq.setText("");
        }
        if (!TextUtils.isEmpty(customer.getComment())) {
            etComment.setText(customer.getComment());
        } else {
            etComment.setText("");
        }
    }

    /**
     * Reads every box trimmed, so a name of "  " counts as empty. Name is checked before number,
     * so with both empty only the name prompt shows. Only these two fields are required, and the
     * other nine may be sent as empty strings.
     */
    public void submit() {
        String customerName = etName.getText().toString().trim();
        if (TextUtils.isEmpty(customerName)) {
            ToastUtils.shortToast("请输入客户名称");
            return;
        }
        String customerNum = etNum.getText().toString().trim();
        if (TextUtils.isEmpty(customerNum)) {
            ToastUtils.shortToast("请输入客户编号");
            return;
        }
        String phone = etPhone.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        String person = etPerson.getText().toString().trim();
        String personPhone = etPersonPhone.getText().toString().trim();
        String fax = etFax.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        String zipCode = etZipcode.getText().toString().trim();
        String qq = etQq.getText().toString().trim();
        String comment = etComment.getText().toString().trim();
        // Every form field plus customerId and enterpriseId goes into one map. Both endpoints
        // receive the same keys, and add mode differs only in customerId being "0".
        Map<String, String> map = new HashMap<>();
        map.put("customerId", customerId + "");
        map.put("customerNum", customerNum);
        map.put("customerName", customerName);
        map.put("phone", phone);
        map.put("address", address);
        map.put("person", person);
        map.put("personPhone", personPhone);
        map.put("fax", fax);
        map.put("email", email);
        map.put("zipCode", zipCode);
        map.put("qq", qq);
        map.put("comment", comment);
        // enterpriseId comes from the user object inherited from BaseActivity, not from the form.
        map.put("enterpriseId", user.getEnterpriseId() + "");
        // Edit mode posts to postSetCustomer and add mode to postAddCustomer. The two observers
        // differ only in their failure toast.
        if (activityType == 0) {
            NetWorks.postSetCustomer(map, new Observer<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // onError covers transport or stream failures. The form stays filled, so the
                    // user can tap again.
                    ToastUtils.shortToast("客户修改失败");
                }

                @Override
                public void onNext(String result) {
                    LogUtils.i("return=" + result);
                    ReturnDataBean returnData = new Gson().fromJson(result, ReturnDataBean.class);
                    // The reply is parsed as a ReturnDataBean, and code 10001 is the only success.
                    // On success the server's data text is shown and the screen finishes. On any
                    // other code the same text is shown and the form stays open.
                    if (returnData.getReturnCode() == 10001) {
                        ToastUtils.shortToast(returnData.getData());
                        finish();
                    } else {
                        ToastUtils.shortToast(returnData.getData());
                    }
                }
            });
        } else if (activityType == 1) {
            NetWorks.postAddCustomer(map, new Observer<String>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // A failed add keeps the screen open with its input intact.
                    ToastUtils.shortToast("客户添加失败");
                }

                @Override
                public void onNext(String result) {
                    LogUtils.i("return=" + result);
                    ReturnDataBean returnData = new Gson().fromJson(result, ReturnDataBean.class);
                    // Same success rule as the edit branch: 10001 finishes the screen, and
                    // anything else only shows the data text.
                    if (returnData.getReturnCode() == 10001) {
                        ToastUtils.shortToast(returnData.getData());
                        finish();
                    } else {
                        ToastUtils.shortToast(returnData.getData());
                    }
                }
            });
        }
    }

    /**
     * Bound to the complete button only, so the switch has one case. A tap runs submit, which does
     * its own validation.
     */
    @OnClick(R.id.tv_complete)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_complete:
                submit();
                break;
        }
    }
}
