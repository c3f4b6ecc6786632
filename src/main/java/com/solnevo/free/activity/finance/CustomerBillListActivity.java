/*
 * Lists per-customer account summaries page by page, filtered by a search text, and opens
 * BillListActivity with a row's party to show its records. getBillByPartyType always asks for
 * party type 2, with the last searched text and the current page. Resume, pull-to-refresh and
 * search restart from page 0, while scrolling fetches the next page. The ll_sk and ll_tk rows open
 * BillDetailActivity with activityType 1 and billType 7 or 8, only for users whose sale authority
 * is 1.
 */
package com.solnevo.free.activity.finance;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnevo.free.R;
import com.solnevo.free.adapter.CustomerBillAdapter;
import com.solnevo.free.adapter.DividerRecycler;
import com.solnevo.free.base.BaseActivity;
import com.solnevo.free.bean.BillSumBean;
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

public class CustomerBillListActivity extends BaseActivity implements RecyclerViewScrollListener.OnLoadListener {
    @BindView(R.id.tb_head)
    Toolbar tbHead;
    @BindView(R.id.et_content)
    AutoCompleteTextView etContent;
    @BindView(R.id.rv_bill)
    RecyclerView rvBill;
    @BindView(R.id.sl_bill)
    SwipeRefreshLayout slBill;
    /**
     * Summaries of every page loaded so far. Item clicks read partyType and partyId from it by
     * position.
     */
    private List<BillSumBean> billSums;
    private CustomerBillAdapter adapter;
    private int page;
    private RecyclerViewScrollListener rvScrollListener;
    /**
     * Search text sent as data. It changes only when iv_sel is tapped, so refreshes and next pages
     * keep the last filter even if the field was edited since.
     */
    private String selData;

    @Override
    protected void initView() {
        tbHead.setTitle("客户对账");
        tbHead.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(tbHead);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adapter = new CustomerBillAdapter(this);
        // The tapped summary's partyType and partyId become the extras BillListActivity reads in
        // initData, so that screen shows this customer's records and totals.
        adapter.setOnClickItemListener(new CustomerBillAdapter.onClickItemListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent();
                intent.setClass(CustomerBillListActivity.this, BillListActivity.class);
                intent.putExtra("partyType", billSums.get(position).getPartyType());
                intent.putExtra("partyId", billSums.get(position).getPartyId());
                startActivity(intent);
            }
        });
        rvScrollListener = new RecyclerViewScrollListener();
        rvScrollListener.setOnLoadListener(this);
        rvBill.addOnScrollListener(rvScrollListener);
        rvBill.setLayoutManager(new LinearLayoutManager(this));
        rvBill.addItemDecoration(new DividerRecycler(this, LinearLayoutManager.VERTICAL));
        rvBill.setAdapter(adapter);
        slBill.setColorSchemeResources(R.color.sl1, R.color.sl2, R.color.sl3, R.color.sl4);
        // Pull-to-refresh restarts at page 0 and keeps the current filter.
        slBill.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                getBillByPartyType();
            }
        });
    }

    @Override
    protected void initData() {
        billSums = new ArrayList<>();
        // Because selData starts as an empty string, the first load sends an empty data value
        // rather than null.
        selData = "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reloads from page 0, so the summaries reflect bills added in
        // BillDetailActivity. Unlike the record list, no spinner is shown for this load.
        page = 0;
        getBillByPartyType();
    }

    private void getBillByPartyType(){
        // The page this reply answers; a reload or the next page may move page on before it comes.
        final int requestPage = page;
        Map<String, String> map = new HashMap<>();
        map.put("enterpriseId", user.getEnterpriseId() + "");
        // The party type is fixed at 2, so only customer summaries are asked for.
        map.put("partyType", "2");
        map.put("data", selData);
        map.put("page", page + "");
        NetWorks.postGetBillByPartyType(map, new Observer<String>() {
            @Override
            public void onCompleted() {
                slBill.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
            }

            @Override
            public void onError(Throwable e) {
                slBill.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
                // A next page that failed is asked for again by the next scroll.
                if (requestPage > 0 && page == requestPage)
                    page--;
                ToastUtils.shortToast("加载失败");
            }

            @Override
            public void onNext(String response) {
                LogUtils.i("return=" + response);
                slBill.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
                // A next page asked for before the list was reloaded from page 0 is dropped.
                if (requestPage > page)
                    return;
                Gson gson = new Gson();
                ReturnDataBean returnDataBean = gson.fromJson(response, ReturnDataBean.class);
                // Page 0 is cleared and the data parsed as a list of BillSumBean only on code
                // 10001. So a page-0 reply with any other code keeps the old rows on screen.
                if (returnDataBean.getReturnCode() == 10001) {
                    if (requestPage == 0) {
                        billSums.clear();
                    }
                    List<BillSumBean> list = gson.fromJson(returnDataBean.getData(),
                            new TypeToken<List<BillSumBean>>() {
                            }.getType());
                    billSums.addAll(list);
                    // The adapter gets the same list object each time, and is updated only on
                    // success.
                    adapter.setDatas(billSums);
                } else {
                    ToastUtils.shortToast(returnDataBean.getData());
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_bill;
    }

    @OnClick({R.id.ll_sk, R.id.ll_tk, R.id.iv_sel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_sk:
                // Creating a bill needs sale authority 1; any other value only shows a message.
                if (user.getSaleAuthority() == 1) {
                    Intent intent = new Intent();
                    intent.setClass(this, BillDetailActivity.class);
                    intent.putExtra("activityType", 1);
                    intent.putExtra("billType", 7);
                    startActivity(intent);
                } else {
                    ToastUtils.shortToast("权限不足");
                }
                break;
            case R.id.ll_tk:
                if (user.getSaleAuthority() == 1) {
                    Intent intent = new Intent();
                    intent.setClass(this, BillDetailActivity.class);
                    intent.putExtra("activityType", 1);
                    intent.putExtra("billType", 8);
                    startActivity(intent);
                } else {
                    ToastUtils.shortToast("权限不足");
                }
                break;
            case R.id.iv_sel:
                // The trimmed field text becomes the filter, and the list restarts at page 0.
                selData = etContent.getText().toString().trim();
                page = 0;
                getBillByPartyType();
                break;
        }
    }

    @Override
    public void onLoad() {
        // Moves page on so that getBillByPartyType sends it. For example, with pages 0 and 1
        // shown, a scroll sends page 2.
        page++;
        getBillByPartyType();
    }
}
