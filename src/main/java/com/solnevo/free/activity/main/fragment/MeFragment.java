/*
 * Shows the 我的 page as a set of entries that each open another screen, most of them only when the
 * current user holds the matching authority flag. Taps arrive at onViewClicked, which picks the
 * screen by view id and, for guarded entries, asks allowed first; start then builds the Intent,
 * with or without an activityType extra. The inherited user object is what the checks read.
 * getUser replaces it, and the application's copy, with a fresh server copy each time the fragment
 * resumes.
 */
package com.solnevo.free.activity.main.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.solnevo.free.R;
import com.solnevo.free.activity.finance.BillListActivity;
import com.solnevo.free.activity.finance.CustomerBillListActivity;
import com.solnevo.free.activity.finance.PayTypeListActivity;
import com.solnevo.free.activity.finance.SupplierBillListActivity;
import com.solnevo.free.activity.main.AboutActivity;
import com.solnevo.free.activity.print.PrintMainActivity;
import com.solnevo.free.activity.product.ProductListActivity;
import com.solnevo.free.activity.product.ProductTypeListActivity;
import com.solnevo.free.activity.stock.CheckListActivity;
import com.solnevo.free.activity.stock.WarehouseStockActivity;
import com.solnevo.free.activity.user.AuthorityListActivity;
import com.solnevo.free.activity.user.CustomerListActivity;
import com.solnevo.free.activity.user.EnterpriseAddActivity;
import com.solnevo.free.activity.user.SupplierListActivity;
import com.solnevo.free.activity.user.UserAddActivity;
import com.solnevo.free.activity.user.UserListActivity;
import com.solnevo.free.activity.user.VideoListActivity;
import com.solnevo.free.activity.user.WarehouseListActivity;
import com.solnevo.free.base.BaseFragment;
import com.solnevo.free.bean.ReturnDataBean;
import com.solnevo.free.bean.UserBean;
import com.solnevo.free.net.NetWorks;
import com.solnevo.free.utils.LogUtils;
import com.solnevo.free.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

/**
 * 我的页: my profile and enterprise, the base data, stock, ledger, printing, videos and About.
 * Each entry is checked against the user's authority when tapped: users, roles and payment
 * accounts need enterprise authority; customers customer, suppliers supplier; warehouses, stock
 * and checks stock; product types and products product; the ledger and both reconciliations
 * finance authority. Profile, enterprise (read-only without enterprise authority), printing,
 * videos and About are open to everyone. The logged-in user is loaded again whenever the page
 * comes back, so edits of the profile, the enterprise or the role show.
 */
public class MeFragment extends BaseFragment {

    /**
     * The layout returned here must contain every id in the OnClick list below, because the
     * binding looks each one up as required.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    /**
     * Left empty: the page needs no setup beyond its layout and click binding, and its data comes
     * in onResume.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * The refresh is asynchronous, so a change made on a screen opened from here is picked up only
     * when the answer arrives; taps made before then are checked against the previous user.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUser();
    }

    /**
     * 重新获取当前用户信息
     */
    private void getUser() {
        // Only the user id is sent, as a string; an id of 42 goes as "42".
        Map<String, String> map = new HashMap<>();
        map.put("userId", user.getUserId() + "");
        NetWorks.getUserById(map, new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed request is only logged, so user keeps its earlier value and no toast
                // appears.
                LogUtils.i("e=" + e.getMessage());
            }

            @Override
            public void onNext(String s) {
                LogUtils.i("return=" + s);
                Gson gson = new Gson();
                ReturnDataBean bean = gson.fromJson(s, ReturnDataBean.class);
                // Only return code 10001 takes the branch that parses data as the user; for any
                // other code the same field carries the message shown in the toast.
                if (bean.getReturnCode() == 10001) {
                    user = gson.fromJson(bean.getData(), UserBean.class);
                    // Storing the new user on the application as well keeps that copy equal to the
                    // one this fragment checks.
                    application.setUser(user);
                } else {
                    ToastUtils.shortToast(bean.getData());
                }
            }
        });
    }

    @OnClick({R.id.tv_my_info, R.id.tv_my_enterprise, R.id.tv_user, R.id.tv_authority, R.id.tv_customer,
            R.id.tv_supplier, R.id.tv_warehouse, R.id.tv_paytype, R.id.tv_producttype, R.id.tv_product,
            R.id.tv_stock, R.id.tv_check, R.id.tv_bill, R.id.tv_customer_bill, R.id.tv_supplier_bill,
            R.id.tv_print, R.id.tv_video, R.id.tv_about})
    public void onViewClicked(View view) {
        // The case list and the OnClick list name the same eighteen ids; any other id would leave
        // the switch with no effect.
        switch (view.getId()) {
            case R.id.tv_my_info://我的资料
                // The number passed goes into the Intent as activityType; its meaning is up to the
                // opened screen, so keep it unchanged when editing this branch.
                start(UserAddActivity.class, 3);
                break;
            case R.id.tv_my_enterprise://企业资料
                start(EnterpriseAddActivity.class, 1);
                break;
            case R.id.tv_user://用户管理
                // The flag is read at tap time from the current user, so a value changed by the
                // last refresh applies at once; payment accounts below use this same enterprise
                // flag.
                if (allowed(user.getEnterpriseAuthority()))
                    start(UserListActivity.class);
                break;
            case R.id.tv_authority://角色管理
                if (allowed(user.getEnterpriseAuthority()))
                    start(AuthorityListActivity.class, 0);
                break;
            case R.id.tv_customer://客户管理
                if (allowed(user.getCustomerAuthority()))
                    start(CustomerListActivity.class, 0);
                break;
            case R.id.tv_supplier://供应商管理
                if (allowed(user.getSupplierAuthority()))
                    start(SupplierListActivity.class, 0);
                break;
            case R.id.tv_warehouse://仓库管理
                if (allowed(user.getStockAuthority()))
                    start(WarehouseListActivity.class, 0);
                break;
            case R.id.tv_paytype://收付款账户
                if (allowed(user.getEnterpriseAuthority()))
                    start(PayTypeListActivity.class, 0);
                break;
            case R.id.tv_producttype://商品类型
                if (allowed(user.getProductAuthority()))
                    start(ProductTypeListActivity.class, 0);
                break;
            case R.id.tv_product://商品管理
                if (allowed(user.getProductAuthority()))
                    start(ProductListActivity.class, 0);
                break;
            case R.id.tv_stock://库存管理
                if (allowed(user.getStockAuthority()))
                    start(WarehouseStockActivity.class);
                break;
            case R.id.tv_check://库存盘点
                if (allowed(user.getStockAuthority()))
                    start(CheckListActivity.class);
                break;
            case R.id.tv_bill://收付款流水
                if (allowed(user.getFinanceAuthority()))
                    start(BillListActivity.class);
                break;
            case R.id.tv_customer_bill://客户对账
                if (allowed(user.getFinanceAuthority()))
                    start(CustomerBillListActivity.class);
                break;
            case R.id.tv_supplier_bill://供应商对账
                if (allowed(user.getFinanceAuthority()))
                    start(SupplierBillListActivity.class);
                break;
            case R.id.tv_print://标签打印
                start(PrintMainActivity.class);
                break;
            case R.id.tv_video://视频教学
                start(VideoListActivity.class);
                break;
            case R.id.tv_about://关于
                start(AboutActivity.class);
                break;
        }
    }

    /**
     * True when the flag is 1; otherwise shows "权限不足".
     */
    private boolean allowed(int authority) {
        // Only exactly 1 grants access; 0, 2 or a negative value all take the denial path. For
        // example, allowed(0) shows the toast and returns false, so the caller's case breaks
        // without starting anything.
        if (authority == 1) {
            return true;
        }
        ToastUtils.shortToast("权限不足");
        return false;
    }

    /**
     * Opens the screen with no extras; used by the user list, stock, check, ledger, both
     * reconciliations, print, video and About entries.
     */
    private void start(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    /**
     * Same as start(Class) but also passes activityType; the list entries all pass 0, while the
     * profile passes 3 and the enterprise 1.
     */
    private void start(Class<?> cls, int activityType) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtra("activityType", activityType);
        startActivity(intent);
    }
}
