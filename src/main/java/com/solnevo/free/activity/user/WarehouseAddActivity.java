/*
 * Adds a new warehouse or edits an existing one, depending on the activityType extra. In edit mode
 * the form is filled from a WarehouseBean passed in the intent, and its id is kept. The
 * tv_complete click calls submit. submit checks that the name and number are filled, builds a
 * string map from all the fields plus the user's enterprise id, and posts it to the edit or the
 * add endpoint. The activity closes only when the reply's return code is 10001.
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
import com.solnevo.free.bean.WarehouseBean;
import com.solnevo.free.net.NetWorks;
import com.solnevo.free.utils.LogUtils;
import com.solnevo.free.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

public class WarehouseAddActivity extends BaseActivity {


    @BindView(R.id.tb_head)
    Toolbar tbHead;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_num)
    EditText etNum;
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
    @BindView(R.id.tv_complete)
    TextView tvComplete;

    private int activityType;        //通过intent传来的，区分新增和修改   0=修改   1=新增
    /**
     * Set only in edit mode, from the passed warehouse. In add mode it stays 0, and submit still
     * sends it as "0".
     */
    private int warehouseId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_warehouse_add;
    }

    @Override
    protected void initView() {
        // Relies on initData having set activityType first; while the field still holds its
        // default of 0, this takes the edit branch.
        if (activityType == 0) {
            tbHead.setTitle("修改仓库");
            tvComplete.setText("修改仓库");
            // Edit mode needs a "warehouse" extra; without it the cast yields null and the next
            // line throws.
            WarehouseBean warehouse= (WarehouseBean) getIntent().getSerializableExtra("warehouse");
            warehouseId=warehouse.getWarehouseId();
            setView(warehouse);
        } else if (activityType == 1) {
            tbHead.setTitle("新增仓库");
            tvComplete.setText("新增仓库");
        }

        tbHead.setTitleTextColor(getResources().getColor(R.color.colorDarkGrey));
        setSupportActionBar(tbHead);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initData() {
        // A missing extra gives 0, so the screen opens in edit mode and then expects a "warehouse"
        // extra.
        activityType = getIntent().getIntExtra("activityType", 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 为修改时设定输入框内容
     */
    public void setView(WarehouseBean warehouse) {
        // TextUtils.isEmpty is true for null as well as for "", so each field whose value is
        // missing is shown as empty text.
        if (!TextUtils.isEmpty(warehouse.getWarehouseNum())) {
            etNum.setText(warehouse.getWarehouseNum());
        } else {
            etNum.setText("");
        }
        if (!TextUtils.isEmpty(warehouse.getWarehouseName())) {
            etName.setText(warehouse.getWarehouseName());
        } else {
            etName.setText("");
        }
        if (!TextUtils.isEmpty(warehouse.getPhone())) {
            etPhone.setText(warehouse.getPhone());
        } else {
            etPhone.setText("");
        }
        if (!TextUtils.isEmpty(warehouse.getAddress())) {
            etAddress.setText(warehouse.getAddress());
        } else {
            etAddress.setText("");
        }
        if (!TextUtils.isEmpty(warehouse.getPerson())) {
            etPerson.setText(warehouse.getPerson());
        } else {
            etPerson.setText("");
        }
        if (!TextUtils.isEmpty(warehouse.getPersonPhone())) {
            etPersonPhone.setText(warehouse.getPersonPhone());
        } else {
            etPersonPhone.setText("");
        }
        if (!TextUtils.isEmpty(warehouse.getFax())) {
            etFax.setText(warehouse.getFax());
        } else {
            etFax.setText("");
        }
    }

    /**
     * 提交修改或新增仓库
     */
    public void submit() {
        // Values are trimmed, so a field holding only spaces counts as empty. The name is checked
        // before the number, so only the first missing one is reported.
        String warehouseName = etName.getText().toString().trim();
        if (TextUtils.isEmpty(warehouseName)) {
            ToastUtils.shortToast("请输入仓库名称");
            return;
        }
        String warehouseNum = etNum.getText().toString().trim();
        if (TextUtils.isEmpty(warehouseNum)) {
            ToastUtils.shortToast("请输入仓库编号");
            return;
        }
        String phone = etPhone.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        String person = etPerson.getText().toString().trim();
        String personPhone = etPersonPhone.getText().toString().trim();
        String fax = etFax.getText().toString().trim();
        // Optional fields go into the map even when empty, as "". All values are strings, so the
        // ids are turned into strings.
        Map<String,String> map=new HashMap<>();
        map.put("warehouseId",warehouseId+"");
        map.put("warehouseNum",warehouseNum);
        map.put("warehouseName",warehouseName);
        map.put("phone",phone);
        map.put("address",address);
        map.put("person",person);
        map.put("personPhone",personPhone);
        map.put("fax",fax);
        map.put("enterpriseId",user.getEnterpriseId()+"");
        // An activityType other than 0 or 1 builds the map but sends nothing.
        if (activityType == 0) {
            NetWorks.postSetWarehouse(map, new Observer<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    ToastUtils.shortToast("仓库修改失败");
                }

                @Override
                public void onNext(String s) {
                    LogUtils.i("return=" + s);
                    ReturnDataBean back = new Gson().fromJson(s, ReturnDataBean.class);
                    // 10001 is the success code: the server's message is shown and the screen
                    // closes. Any other code shows the message and keeps the input.
                    if (back.getReturnCode() == 10001) {
                        ToastUtils.shortToast(back.getData());
                        finish();
                    } else {
                        ToastUtils.shortToast(back.getData());
                    }
                }
            });
        } else if (activityType == 1) {
            NetWorks.postAddWarehouse(map, new Observer<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    ToastUtils.shortToast("仓库添加失败");
                }

                // Same reply handling as the edit branch; only the endpoint and the failure text
                // differ.
                @Override
                public void onNext(String s) {
                    LogUtils.i("return=" + s);
                    ReturnDataBean back = new Gson().fromJson(s, ReturnDataBean.class);
                    if (back.getReturnCode() == 10001) {
                        ToastUtils.shortToast(back.getData());
                        finish();
                    } else {
                        ToastUtils.shortToast(back.getData());
                    }
                }
            });
        }
    }

    /**
     * The binding class registers this for tv_complete, so the id check below only routes that one
     * view to submit.
     */
    @OnClick(R.id.tv_complete)
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_complete:
                submit();
                break;
        }
    }
}
