/*
 * Edits an existing supplier or creates a new one, chosen by the activityType extra: 0, also the
 * default, is edit and 1 is add. In edit mode the supplier arrives as a serializable intent extra
 * and setView copies it into the form; nothing is fetched from the network. submit checks the name
 * and number, packs all fields plus the user's enterprise id into a string map and posts it to the
 * update or add call for the same mode, closing the screen on return code 10001.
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
import com.solnevo.free.bean.ReturnDataBean;
import com.solnevo.free.bean.SupplierBean;
import com.solnevo.free.net.NetWorks;
import com.solnevo.free.utils.LogUtils;
import com.solnevo.free.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

public class SupplierAddActivity extends BaseActivity {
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
     * 0 means edit and 1 means add, read from the intent in initData.
     */
    private int activityType;
    /**
     * Set only in edit mode; in add mode it stays 0 and is posted as "0".
     */
    private int supplierId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_add;
    }

    @Override
    protected void initView() {
        // Relies on initData having run first. Because a missing extra also means 0, any caller
        // that opens this screen without activityType must still pass a "supplier" extra, or
        // getSupplierId is called on null.
        if (activityType == 0) {//修改供应商
            tbHead.setTitle("修改供应商");
            tvComplete.setText("修改供应商");
            SupplierBean supplier = (SupplierBean) getIntent().getSerializableExtra("supplier");
            supplierId = supplier.getSupplierId();
            setView(supplier);
        } else if (activityType == 1) {
            tbHead.setTitle("新增供应商");
            tvComplete.setText("新增供应商");
        }
        tbHead.setTitleTextColor(getResources().getColor(R.color.colorDarkGrey));
        setSupportActionBar(tbHead);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initData() {
        // An absent extra falls back to 0, which here is edit, not add.
        activityType = getIntent().getIntExtra("activityType", 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen; the event still goes on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    //修改获取资料
    public void setView(SupplierBean bean) {
        // Null and empty values both give an empty field, so every field is reset even when the
        // supplier lacks that value.
        if (!TextUtils.isEmpty(bean.getSupplierNum())) {
            etNum.setText(bean.getSupplierNum());
        } else {
            etNum.setText("");
        }

        if (!TextUtils.isEmpty(bean.getSupplierName())) {
            etName.setText(bean.getSupplierName());
        } else {
            etName.setText("");
        }

        if (!TextUtils.isEmpty(bean.getPhone())) {
            etPhone.setText(bean.getPhone());
        } else {
            etPhone.setText("");
        }

        if (!TextUtils.isEmpty(bean.getAddress())) {
            etAddress.setText(bean.getAddress());
        } else {
            etAddress.setText("");
        }

        if (!TextUtils.isEmpty(bean.getPerson())) {
            etPerson.setText(bean.getPerson());
        } else {
            etPerson.setText("");
        }

        if (!TextUtils.isEmpty(bean.getPersonPhone())) {
            etPersonPhone.setText(bean.getPersonPhone());
        } else {
            etPersonPhone.setText("");
        }

        if (!TextUtils.isEmpty(bean.getFax())) {
            etFax.setText(bean.getFax());
        } else {
            etFax.setText("");
        }

        if (!TextUtils.isEmpty(bean.getEmail())) {
            etEmail.setText(bean.getEmail());
        } else {
            etEmail.setText("");
        }

        if (!TextUtils.isEmpty(bean.getZipCode())) {
            etZipcode.setText(bean.getZipCode());
        } else {
            etZipcode.setText("");
        }

        if (!TextUtils.isEmpty(bean.getQq())) {
            etQq.setText(bean.getQq());
        } else {
            etQq.setText("");
        }

        if (!TextUtils.isEmpty(bean.getComment())) {
            etComment.setText(bean.getComment());
        } else {
            etComment.setText("");
        }
    }

    //提交供应商资料
    public void submit() {
        String name = etName.getText().toString().trim();
        // The name is checked before the number, so with both empty only the name toast appears;
        // the other nine fields are optional and sent as trimmed, possibly empty, strings.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.shortToast("请输入供应商名称");
            return;
        }
        String num = etNum.getText().toString().trim();
        if (TextUtils.isEmpty(num)) {
            ToastUtils.shortToast("请输入供应商编号");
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
        // The same keys are sent for edit and add; only the endpoint differs.
        Map<String, String> map = new HashMap<>();
        map.put("supplierId", supplierId + "");
        map.put("supplierNum", num);
        map.put("supplierName", name);
        map.put("phone", phone);
        map.put("address", address);
        map.put("person", person);
        map.put("personPhone", personPhone);
        map.put("fax", fax);
        map.put("email", email);
        map.put("zipCode", zipCode);
        map.put("qq", qq);
        map.put("comment", comment);
        // The enterprise id comes from the logged-in user rather than the form, so the supplier is
        // posted under that user's enterprise.
        map.put("enterpriseId", user.getEnterpriseId() + "");

        if (activityType == 0) {
            NetWorks.postSetSupplier(map, new Observer<String>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtils.shortToast("供应商修改失败");
                }

                @Override
                public void onNext(String s) {
                    LogUtils.i("return=" + s);
                    Gson gson = new Gson();
                    ReturnDataBean bean = gson.fromJson(s, ReturnDataBean.class);
                    // Code 10001 shows the server's data string and closes the screen; any other
                    // code shows the same field and keeps the form open for correction.
                    if (bean.getReturnCode() == 10001) {
                        ToastUtils.shortToast(bean.getData());
                        finish();
                    } else {
                        ToastUtils.shortToast(bean.getData());
                    }
                }
            });
        } else if (activityType == 1) {
            // The add call receives the same map, including supplierId "0".
            NetWorks.postAddSupplier(map, new Observer<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    ToastUtils.shortToast("供应商添加失败");
                }

                @Override
                public void onNext(String s) {
                    LogUtils.i("return=" + s);
                    Gson gson = new Gson();
                    ReturnDataBean bean = gson.fromJson(s, ReturnDataBean.class);
                    if (bean.getReturnCode() == 10001) {
                        ToastUtils.shortToast(bean.getData());
                        finish();
                    } else {
                        ToastUtils.shortToast(bean.getData());
                    }
                }
            });
        }
    }

    @OnClick(R.id.tv_complete)
    public void onViewClicked(View view) {
        // Only the complete view is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.tv_complete:
                submit();
                break;
        }
    }
}
