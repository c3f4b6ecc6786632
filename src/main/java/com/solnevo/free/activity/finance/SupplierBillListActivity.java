/*
 * Shows a paged, searchable list of bill sums from the server and opens related bill screens.
 * initView wires the RecyclerView, the end-of-list scroll listener and pull-to-refresh. Each
 * trigger (resume, refresh, search click, scroll to the end) sets page and calls
 * getBillByPartyType, which posts that page with the search text and merges the reply into
 * billSums. Triggers and reply callbacks share page, so each reply checks it against the page it
 * asked for. Tapping a row opens BillListActivity, and the two action rows open BillDetailActivity
 * only when the user's purchase authority equals 1.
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
import com.solnevo.free.adapter.DividerRecycler;
import com.solnevo.free.adapter.SupplierBillAdapter;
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

/**
 * 供应商账目
 */
public class SupplierBillListActivity extends BaseActivity implements RecyclerViewScrollListener.OnLoadListener{
    @BindView(R.id.tb_head)
    Toolbar tbHead;
    @BindView(R.id.et_content)
    AutoCompleteTextView etContent;
    @BindView(R.id.rv_bill)
    RecyclerView rvBill;
    @BindView(R.id.sl_bill)
    SwipeRefreshLayout slBill;
    /**
     * The row click handler indexes this list with the adapter position, so the adapter must be
     * given its rows from this list.
     */
    private List<BillSumBean> billSums;
    /**
     * Search text sent as the data parameter. It is empty until the search icon is clicked.
     */
    private String selData;
    /**
     * Zero-based page last requested. When a reply for page 0 arrives, the list is rebuilt from
     * scratch.
     */
    private int page;
    private SupplierBillAdapter adapter;
    private RecyclerViewScrollListener rvScrollListener;

    @Override
    protected void initView() {
        //设置标题
        tbHead.setTitle("供应商对账");
        //设置标题颜色
        tbHead.setTitleTextColor(getResources().getColor(R.color.white));
        //绑定actionbar
        setSupportActionBar(tbHead);
        //设置返回按钮
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adapter = new SupplierBillAdapter(this);
        adapter.setOnClickItemListener(new SupplierBillAdapter.onClickItemListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent();
                intent.setClass(SupplierBillListActivity.this,BillListActivity.class);
                intent.putExtra("partyType",billSums.get(position).getPartyType());
                intent.putExtra("partyId",billSums.get(position).getPartyId());
                startActivity(intent);
            }
        });
        // Calls onLoad when the list is scrolled toward its end. setLoadingMore(false) in every
        // reply path lets it fire again.
        rvScrollListener = new RecyclerViewScrollListener();
        rvScrollListener.setOnLoadListener(this);
        rvBill.addOnScrollListener(rvScrollListener);
        rvBill.setLayoutManager(new LinearLayoutManager(this));
        rvBill.addItemDecoration(new DividerRecycler(this, LinearLayoutManager.VERTICAL));
        rvBill.setAdapter(adapter);
        //设置刷新样式
        slBill.setColorSchemeResources(R.color.sl1, R.color.sl2, R.color.sl3, R.color.sl4);
        slBill.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 0 and keeps the current search text.
                page = 0;
                getBillByPartyType();
            }
        });
    }

    @Override
    protected void initData() {
        billSums = new ArrayList<>();
        selData = "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen, including the first start, reloads from page 0 with the
        // current search text.
        page = 0;
        getBillByPartyType();
    }

    private void getBillByPartyType(){
        // The page this reply answers; a reload or the next page may move page on before it comes.
        final int requestPage = page;
        // Request fields are enterpriseId from the user field, partyType fixed at 1, the search
        // text and the page as text.
        Map<String,String> map = new HashMap<>();
        map.put("enterpriseId",""+user.getEnterpriseId());
        map.put("partyType","1");
        map.put("data",selData);
        map.put("page",""+page);
        NetWorks.postGetBillByPartyType(map, new Observer<String>() {
            @Override
            public void onCompleted() {
                // Both spinners are also stopped in onNext and onError, whichever the Observer
                // delivers.
                slBill.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
            }

            @Override
            public void onError(Throwable e) {
                slBill.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
                // A next page that failed is asked for again by the next scroll.
                if(requestPage > 0 && page == requestPage)
                    page--;
                ToastUtils.shortToast("加载失败");
            }

            // Example of the guard below: pages 0 to 2 are loaded, so page is 2. A pull to refresh
            // sets page to 0, so a late reply for page 2 has requestPage 2 > 0 and is dropped
            // rather than appended to the fresh list.
            @Override
            public void onNext(String s) {
                LogUtils.i("return="+s);
                slBill.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
                // A next page asked for before the list was reloaded from page 0 is dropped.
                if(requestPage > page)
                    return;
                Gson gson = new Gson();
                ReturnDataBean dataBean = gson.fromJson(s, ReturnDataBean.class);
                // Only returnCode 10001 leads to parsing the rows. Any other code shows data as
                // the message.
                if(dataBean.getReturnCode()==10001){
                    // A page 0 reply replaces the list and later pages append. Example: page 0
                    // brings 10 rows, then onLoad asks for page 1 and its 10 rows follow them,
                    // giving 20.
                    if(requestPage==0){
                        billSums.clear();
                    }
                    // data is itself a JSON string holding the array, so it is parsed a second
                    // time into BillSumBean objects.
                    List<BillSumBean> sumBeans = gson.fromJson(dataBean.getData(),new TypeToken<List<BillSumBean>>(){}.getType());
                    billSums.addAll(sumBeans);
                    adapter.setDatas(billSums);
                }else{
                    ToastUtils.shortToast(dataBean.getData());
                    // Same rollback as onError, so a rejected next page is asked for again by the
                    // next scroll.
                    if(requestPage > 0 && page == requestPage)
                        page--;
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home){//绑定返回键
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_bill;
    }


    @OnClick({R.id.iv_sel, R.id.ll_fk, R.id.ll_tk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sel:
                // The trimmed search text stays in selData, so later refreshes, resumes and next
                // pages keep using it until another search.
                selData = etContent.getText().toString().trim();
                page = 0;
                getBillByPartyType();
                break;
            case R.id.ll_fk:
                // Both actions open BillDetailActivity with activityType 1. They differ only in
                // billType: 5 here and 6 for ll_tk.
                if (user.getPurchaseAuthority() == 1) {
                    Intent intent = new Intent();
                    intent.setClass(SupplierBillListActivity.this, BillDetailActivity.class);
                    intent.putExtra("activityType", 1);
                    intent.putExtra("billType", 5);
                    startActivity(intent);
                } else {
                    ToastUtils.shortToast("权限不足");
                }
                break;
            case R.id.ll_tk:
                if (user.getPurchaseAuthority() == 1) {
                    Intent intent = new Intent();
                    intent.setClass(SupplierBillListActivity.this, BillDetailActivity.class);
                    intent.putExtra("activityType", 1);
                    intent.putExtra("billType", 6);
                    startActivity(intent);
                } else {
                    ToastUtils.shortToast("权限不足");
                }
                break;
        }
    }

    @Override
    public void onLoad() {
        // page is advanced before the request so the reply can compare against it. On failure,
        // onError or onNext steps it back.
        page ++ ;
        getBillByPartyType();
    }
}
