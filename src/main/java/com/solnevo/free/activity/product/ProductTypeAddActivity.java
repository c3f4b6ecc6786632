/*
 * Provides a form to add a product type or to edit an existing one. activityType comes from the
 * intent and defaults to 1: mode 1 adds, and mode 2 edits the ProductTypeBean passed as
 * "productType", whose name and comment fill the fields and whose id is sent back. On submit the
 * name is checked, one form is built, and it is posted to the add or the update endpoint according
 * to the mode. The screen closes only when the server answers with code 10001; otherwise the
 * server's message is shown and the form stays open for another try.
 */
package com.solnevo.free.activity.product;

import android.content.Intent;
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
import com.solnevo.free.bean.ProductTypeBean;
import com.solnevo.free.bean.ReturnDataBean;
import com.solnevo.free.net.NetWorks;
import com.solnevo.free.utils.DensityUtil;
import com.solnevo.free.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

public class ProductTypeAddActivity extends BaseActivity {
    @BindView(R.id.tb_head)
    Toolbar tbHead;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    /**
     * A value other than 1 or 2 leaves the title unset, and submit validates but sends nothing.
     */
    int activityType;//1新增(商品列表)，2修改
    /**
     * Stays 0 in add mode and is still sent with the form.
     */
    int productTypeId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_producttype_add;
    }

    @Override
    protected void initView() {
        // Depends on activityType having been read from the intent in initData.
        if (activityType == 1) {
            tbHead.setTitle("新增商品类型");
            tvComplete.setText("新增商品类型");
        } else if (activityType == 2) {
            tbHead.setTitle("修改商品类型");
            tvComplete.setText("修改商品类型");
            // Edit mode needs the "productType" extra. Without it the cast yields null, and
            // getProductTypeId throws.
            ProductTypeBean productTypeBean = (ProductTypeBean) getIntent().getSerializableExtra("productType");
            productTypeId = productTypeBean.getProductTypeId();
            setView(productTypeBean);
        }
        tbHead.setTitleTextColor(getResources().getColor(R.color.colorDarkGrey));
        setSupportActionBar(tbHead);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        activityType = intent.getIntExtra("activityType", 1);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.tv_complete)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_complete:
                submit();
                break;
        }
    }

    public void submit() {
        String name = etName.getText().toString().trim();
        // The non-short-circuit | evaluates both checks. A name is rejected if it is empty or if
        // DensityUtil.isNumeric accepts it.
        if (TextUtils.isEmpty(name) | DensityUtil.isNumeric(name)) {
            ToastUtils.shortToast("请确认商品类型名称");
            return;
        }
        String comment = etComment.getText().toString().trim();
        // The same form serves both endpoints, which differ only in the call made.
        Map<String,String> map = new HashMap<>();
        map.put("productTypeId","" + productTypeId);
        map.put("productTypeName",name);
        map.put("comment", comment);
        map.put("enterpriseId", "" + user.getEnterpriseId());
        if (activityType == 1){
            NetWorks.postAddProductType(map, new Observer<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // A network failure shows a toast and keeps the entered values, so the user
                    // can submit again.
                    ToastUtils.shortToast("添加商品类型失败");
                }

                @Override
                public void onNext(String s) {
                    Gson gson = new Gson();
                    ReturnDataBean bean = gson.fromJson(s, ReturnDataBean.class);
                    // On success, adding shows a fixed message and closes the screen.
                    if (bean.getReturnCode() == 10001) {
                        ToastUtils.shortToast("添加商品类型成功");
                        finish();
                    }else
                        ToastUtils.shortToast(bean.getData());
                }
            });
        }else if (activityType == 2){
            NetWorks.postSetProductType(map, new Observer<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    ToastUtils.shortToast("修改商品类型失败");
                }

                @Override
                public void onNext(String s) {
                    Gson gson = new Gson();
                    ReturnDataBean bean = gson.fromJson(s, ReturnDataBean.class);
                    // On success, an edit shows the server's data text as its message before
                    // closing.
                    if (bean.getReturnCode() == 10001) {
                        ToastUtils.shortToast(bean.getData());
                        finish();
                    }else
                        ToastUtils.shortToast(bean.getData());
                }
            });
        }
    }

    /**
     * Only non-empty stored values are copied, so empty ones leave the layout's defaults in place.
     */
    private void setView(ProductTypeBean productTypeBean) {
        if (!TextUtils.isEmpty(productTypeBean.getProductTypeName()))
            etName.setText(productTypeBean.getProductTypeName());
        if (!TextUtils.isEmpty(productTypeBean.getComment()))
            etComment.setText(productTypeBean.getComment());
    }
}
