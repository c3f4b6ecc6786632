/*
 * Shows the enterprise's customers in a paged, searchable list. The same list is used as a manager
 * or as a picker that returns one customer to its caller. onResume, pull-to-refresh and the search
 * icon all reset page to 0 before calling getAllCustomer, and the scroll listener's onLoad asks
 * for the next page. Each reply is matched against the page it was asked for, so a late reply for
 * an older page is dropped or rolled back. Adding and editing open CustomerAddActivity, but only
 * when the user's customer authority is 1.
 */
package com.solnevo.free.activity.user;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnevo.free.R;
import com.solnevo.free.adapter.CustomerAdapter;
import com.solnevo.free.adapter.DividerRecycler;
import com.solnevo.free.base.BaseActivity;
import com.solnevo.free.bean.CustomerBean;
import com.solnevo.free.bean.ReturnDataBean;
import com.solnevo.free.net.NetWorks;
import com.solnevo.free.utils.LogUtils;
import com.solnevo.free.utils.RecyclerViewScrollListener;
import com.solnevo.free.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

public class CustomerListActivity extends BaseActivity implements RecyclerViewScrollListener.OnLoadListener {
    @BindView(R.id.tb_head)
    Toolbar tbHead;
    @BindView(R.id.et_content)
    AutoCompleteTextView etContent;
    @BindView(R.id.rv_customer)
    RecyclerView rvCustomer;
    @BindView(R.id.sl_customer)
    SwipeRefreshLayout slCustomer;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    /**
     * The last search text. It changes only when the search icon is pressed, so refresh and paging
     * reuse it. It starts as "".
     */
    private String selData;
    /**
     * Zero-based page sent to the server. onLoad raises it by one, and any reload sets it back to
     * 0.
     */
    private int page;
    private CustomerAdapter adapter;
    /**
     * The one list handed to the adapter. Page 0 replies replace it, and later pages append to it.
     */
    private List<CustomerBean> customers;
    private RecyclerViewScrollListener rvScrollListener;//滑动接口监听器
    private int activityType;//activity的两种状态

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer;
    }

    @Override
    protected void initView() {
        if (activityType == 0) {
            tbHead.setTitle("客户管理");
        } else if (activityType == 1) {
            tbHead.setTitle("选择客户");
        }
        // The add entry is shown only for authority 1. The click handlers below also check the
        // authority before opening the form.
        if (user.getCustomerAuthority() == 1) {
            llAdd.setVisibility(View.VISIBLE);
        } else {
            llAdd.setVisibility(View.GONE);
        }
        tbHead.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(tbHead);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //客户列表发生点击事件时
        adapter = new CustomerAdapter(this, user.getCustomerAuthority());
        adapter.setOnClickItemListener(new CustomerAdapter.onClickItemListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent();
                // In picker mode (1) a tap returns the customer's name and id with RESULT_OK and
                // closes the list. No authority is needed. In mode 0 the tap opens the edit form.
                if (activityType == 1) {
                    intent.putExtra("customerName", customers.get(position).getCustomerName());
                    intent.putExtra("customerId", customers.get(position).getCustomerId());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // Opening the edit form sends mode 0 and the whole CustomerBean, which
                    // CustomerAddActivity reads as its "customer" extra.
                    if (user.getCustomerAuthority() == 1) {
                        Intent intent1 = new Intent(CustomerListActivity.this, CustomerAddActivity.class);
                        intent1.putExtra("activityType", 0);
                        intent1.putExtra("customer", customers.get(position));
                        startActivity(intent1);
                    } else {
                        ToastUtils.shortToast("权限不足");
                    }
                }
            }
        });
        //客户编辑时
        adapter.setOnClickChangeListener(new CustomerAdapter.onClickChangeListener() {
            @Override
            public void onClick(int position) {
                if (user.getCustomerAuthority() == 1) {
                    Intent intent = new Intent(CustomerListActivity.this, CustomerAddActivity.class);
                    intent.putExtra("activityType", 0);
                    intent.putExtra("customer", customers.get(position));
                    startActivity(intent);
                } else {
                    ToastUtils.shortToast("权限不足");
                }
            }
        });
        // The scroll listener calls onLoad for more rows. setLoadingMore(false) in each callback
        // lets it ask again.
        rvScrollListener = new RecyclerViewScrollListener();
        rvScrollListener.setOnLoadListener(this);
        rvCustomer.addOnScrollListener(rvScrollListener);
        rvCustomer.setLayoutManager(new LinearLayoutManager(this));
        rvCustomer.addItemDecoration(new DividerRecycler(this, LinearLayoutManager.VERTICAL));
        rvCustomer.setAdapter(adapter);
        slCustomer.setColorSchemeResources(R.color.sl1, R.color.sl2, R.color.sl3, R.color.sl4);
        // Pull-to-refresh reloads from page 0 with the current search text.
        slCustomer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                getAllCustomer();
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The list is created here before any request runs, so replies always have a list to add
        // to.
        customers = new ArrayList<>();
        activityType = intent.getIntExtra("activityType", 0);
        selData = "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the front, including after the edit or add form
        // finishes, so the list shows the server's current data.
        page = 0;
        getAllCustomer();
    }

    /**
     * 获取所有客户信息
     */
    private void getAllCustomer() {
        // The page this reply answers; a reload or the next page may move page on before it comes.
        final int requestPage = page;
        Map<String, String> map = new HashMap<>();
        map.put("enterpriseId", user.getEnterpriseId() + "");
        map.put("data", selData);
        // The page is sent as text. For example, after two onLoad calls it is "2".
        map.put("page", page + "");
        NetWorks.postGetAllCustomer(map, new Observer<String>() {
            @Override
            public void onCompleted() {
                // The refresh spinner and the load-more flag are cleared in every callback, so a
                // failure does not leave them stuck.
                slCustomer.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
            }

            @Override
            public void onError(Throwable e) {
                slCustomer.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
                // A next page that failed is asked for again by the next scroll.
                if (requestPage > 0 && page == requestPage)
                    page--;
                ToastUtils.shortToast("加载失败");
            }

            @Override
            public void onNext(String result) {
                LogUtils.i("return=" + result);
                slCustomer.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
                // A next page asked for before the list was reloaded from page 0 is dropped.
                if (requestPage > page)
                    return;
                Gson gson = new Gson();
                ReturnDataBean returnData = gson.fromJson(result, ReturnDataBean.class);
                if (returnData.getReturnCode() == 10001) {
                    // A page 0 reply clears the list first, so a refresh or a new search replaces
                    // the rows instead of adding to them.
                    if (requestPage == 0) {
                        customers.clear();
                    }
                    // The data text holds a JSON array of customers, parsed with a TypeToken
                    // because the list's element type is generic.
                    List<CustomerBean> customersNew = gson.fromJson(returnData.getData(),
                            new TypeToken<List<CustomerBean>>() {
                            }.getType());
                    customers.addAll(customersNew);
                    // The whole list is handed back after each append, not only the new rows.
                    adapter.setDatas(customers);
                } else {
                    // Any code other than 10001 shows the server's data text and leaves the list
                    // as it was; a next page is asked for again by the next scroll.
                    ToastUtils.shortToast(returnData.getData());
                    // For example, with page 1 shown, onLoad sets page to 2. If the server then
                    // rejects that request, page returns to 1, and the next onLoad asks for 2
                    // again.
                    if (requestPage > 0 && page == requestPage)
                        page--;
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.iv_sel, R.id.ll_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sel:
                // Searching stores the trimmed text and restarts from page 0, so the results
                // replace the current rows.
                selData = etContent.getText().toString().trim();
                page = 0;
                getAllCustomer();
                break;
            case R.id.ll_add:
                // The add form opens in mode 1 and gets no customer, so it starts empty.
                if (user.getCustomerAuthority() == 1) {
                    Intent intent = new Intent(CustomerListActivity.this, CustomerAddActivity.class);
                    intent.putExtra("activityType", 1);
                    startActivity(intent);
                } else {
                    ToastUtils.shortToast("权限不足");
                }
                break;
        }
    }

    @Override
    public void onLoad() {
        // Raised before the request, so getAllCustomer sends and records the new page number.
        page += 1;
        getAllCustomer();
    }
}
