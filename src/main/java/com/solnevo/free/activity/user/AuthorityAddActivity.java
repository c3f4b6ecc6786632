/*
 * Edits an existing user-permission record or creates a new one, chosen by the "activityType"
 * extra (0 for edit, which is the default, and 1 for new). initData reads the intent, and initView
 * titles the screen; in edit mode it also fills the form from the passed AuthorityBean through
 * setView. The complete button calls submit, which turns the name, the comment and nine switches
 * into a string map and posts it to the edit or the add endpoint. The screen closes only when the
 * reply carries return code 10001; otherwise the reply's data text is shown and the form stays
 * open.
 */
package com.solnevo.free.activity.user;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solnevo.free.R;
import com.solnevo.free.base.BaseActivity;
import com.solnevo.free.bean.AuthorityBean;
import com.solnevo.free.bean.ReturnDataBean;
import com.solnevo.free.net.NetWorks;
import com.solnevo.free.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

/**
 * 新增/修改用户权限
 */

public class AuthorityAddActivity extends BaseActivity {

    @BindView(R.id.tb_head)
    Toolbar tbHead;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_comment)
    EditText etComment;

    @BindView(R.id.sh_product_authority)
    Switch shProductAuthority;
    @BindView(R.id.sh_supplier_authority)
    Switch shSupplierAuthority;
    @BindView(R.id.sh_sale_authority)
    Switch shSaleAuthority;
    @BindView(R.id.sh_purchase_authority)
    Switch shPurchaseAuthority;
    @BindView(R.id.sh_enterprise_authority)
    Switch shEnterpriseAuthority;
    @BindView(R.id.sh_customer_authority)
    Switch shCustomerAuthority;
    @BindView(R.id.sh_stock_authority)
    Switch shStockAuthority;
    @BindView(R.id.sh_finance_authority)
    Switch shFinanceAuthority;
    @BindView(R.id.sh_cost_authority)
    Switch shCostAuthority;

    @BindView(R.id.ll_enterprise)
    LinearLayout llEnterprise;
    @BindView(R.id.v_enterprise)
    View vEnterprise;
    @BindView(R.id.tv_complete)
    TextView tvComplete;

    /**
     * Any value other than 0 or 1 leaves the title unset and makes submit send nothing.
     */
    int activityType;//0为编辑并查看用户权限  1为新建用户权限
    /**
     * Stays 0 in new mode, so submit then sends "0" as the authorityId.
     */
    int authorityId;
    /**
     * Kept so initView can read the "authority" extra; initData must therefore run before
     * initView.
     */
    Intent intent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authority_add;
    }

    @Override
    protected void initData() {

        intent = getIntent();
        activityType = intent.getIntExtra("activityType", 0);
    }

    @Override
    protected void initView() {

        if (activityType == 0) {

            tbHead.setTitle("修改用户权限");
            tvComplete.setText("修改用户权限");

            //如果是编辑界面，就拿到传递过来的权限数据，渲染该界面
            AuthorityBean authorityBean = (AuthorityBean) intent.getSerializableExtra("authority");
            // Remembered because no view shows the record id, yet submit has to send it back.
            authorityId = authorityBean.getAuthorityId();
            setView(authorityBean);

        } else if (activityType == 1) {

            tbHead.setTitle("新增用户权限");
            tvComplete.setText("新增用户权限");
        }

        //只有超级用户才显示企业权限设置
        if (user.getSuperUser() == 1) {
            llEnterprise.setVisibility(View.VISIBLE);
            vEnterprise.setVisibility(View.VISIBLE);
        } else if (user.getSuperUser() == 0) {
            llEnterprise.setVisibility(View.GONE);
            vEnterprise.setVisibility(View.GONE);
        }

        //给ToolBar设置样式
        tbHead.setTitleTextColor(getResources().getColor(R.color.colorDarkGrey));
        setSupportActionBar(tbHead);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The home arrow closes the screen, and the call still falls through to super.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void submit() {

        //获取EditText输入值
        String authorityName = etName.getText().toString().trim();
        // The name is required after trimming, so a name of only spaces stops the submit before
        // any request; the comment may be empty.
        if (TextUtils.isEmpty(authorityName)) {
            ToastUtils.shortToast("请确认权限名称");
            return;
        }

        String comment = etComment.getText().toString().trim();

        Map<String, String> param = new HashMap<>();
        param.put("authorityName", authorityName);
        param.put("comment", comment);
        // Each switch becomes "1" when on and "0" when off, the same encoding that setView reads
        // back as non-zero or zero.
        param.put("enterpriseAuthority", shEnterpriseAuthority.isChecked() ? "1" : "0");
        param.put("productAuthority", shProductAuthority.isChecked() ? "1" : "0");
        param.put("supplierAuthority", shSupplierAuthority.isChecked() ? "1" : "0");
        param.put("saleAuthority", shSaleAuthority.isChecked() ? "1" : "0");
        param.put("purchaseAuthority", shPurchaseAuthority.isChecked() ? "1" : "0");
        param.put("customerAuthority", shCustomerAuthority.isChecked() ? "1" : "0");
        param.put("stockAuthority", shStockAuthority.isChecked() ? "1" : "0");
        param.put("financeAuthority", shFinanceAuthority.isChecked() ? "1" : "0");
        param.put("costAuthority", shCostAuthority.isChecked() ? "1" : "0");
        // enterpriseId comes from the current user field, not from the form.
        param.put("enterpriseId", user.getEnterpriseId() + "");
        param.put("authorityId", authorityId + "");

        // Both branches send the same map; only the endpoint and the failure text differ.
        if (activityType == 0) {

            NetWorks.postSetAuthority(param, new Observer<String>() {

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                    // A failed request only shows a toast, so the form keeps its input for another
                    // try.
                    ToastUtils.shortToast("用户权限修改失败");
                }

                @Override
                public void onNext(String val) {

                    Gson gson = new Gson();
                    // The reply is parsed as a ReturnDataBean whose data is shown directly as a
                    // message string.
                    ReturnDataBean dataBean = gson.fromJson(val, ReturnDataBean.class);
                    int returnCode = dataBean.getReturnCode();
                    // On 10001 the message is shown and the screen finishes, so the list screen's
                    // onResume reloads it. Any other code keeps the screen open with the server's
                    // message.
                    if (returnCode == 10001) {
                        ToastUtils.shortToast(dataBean.getData());
                        finish();
                    } else {
                        ToastUtils.shortToast(dataBean.getData());
                    }
                }
            });
        } else if (activityType == 1) {

            NetWorks.postAddAuthority(param, new Observer<String>() {

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                    ToastUtils.shortToast("用户权限新增失败");
                }

                @Override
                public void onNext(String val) {

                    Gson gson = new Gson();
                    ReturnDataBean dataBean = gson.fromJson(val, ReturnDataBean.class);
                    int returnCode = dataBean.getReturnCode();
                    // Same outcome rule as the edit branch: only 10001 closes the screen.
                    if (returnCode == 10001) {
                        ToastUtils.shortToast(dataBean.getData());
                        finish();
                    } else {
                        ToastUtils.shortToast(dataBean.getData());
                    }
                }
            });
        }
    }

    @OnClick(R.id.tv_complete)
    public void onViewClicked(View view) {

        // Only tv_complete is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.tv_complete:
                submit();
                break;
        }
    }

    public void setView(AuthorityBean authority) {

        // TextUtils.isEmpty is true for null as well as "", so a missing name or comment clears
        // the field instead of showing "null".
        if (!TextUtils.isEmpty(authority.getAuthorityName())) {
            etName.setText(authority.getAuthorityName());
        } else {
            etName.setText("");
        }

        if (!TextUtils.isEmpty(authority.getComment())) {
            etComment.setText(authority.getComment());
        } else {
            etComment.setText("");
        }

        // Any non-zero flag turns its switch on; for example, a stored 2 shows as on and is sent
        // back by submit as "1".
        shEnterpriseAuthority.setChecked(authority.getEnterpriseAuthority() != 0);
        shProductAuthority.setChecked(authority.getProductAuthority() != 0);
        shSupplierAuthority.setChecked(authority.getSupplierAuthority() != 0);
        shSaleAuthority.setChecked(authority.getSaleAuthority() != 0);
        shPurchaseAuthority.setChecked(authority.getPurchaseAuthority() != 0);
        shCustomerAuthority.setChecked(authority.getCustomerAuthority() != 0);
        shStockAuthority.setChecked(authority.getStockAuthority() != 0);
        shFinanceAuthority.setChecked(authority.getFinanceAuthority() != 0);
        shCostAuthority.setChecked(authority.getCostAuthority() != 0);
    }
}
