/*
 * Shows the enterprise's suppliers as a paged, searchable list loaded from the server. The screen
 * runs as a manager (activityType 0) or as a picker (1) that returns the chosen supplier's name
 * and id to its caller. Resume, pull-to-refresh, search and scroll loading all set page and go
 * through getAllSupplier. Page 0 replaces the list and later pages append to it. The reply
 * callbacks compare the page they asked for with the current page, so they can drop stale pages
 * and step back failed ones. Adding and editing are offered only when the user's supplier
 * authority is 1.
 */
package com.solnevo.free.activity.user;

import android.app.Activity;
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
import com.solnevo.free.adapter.DividerRecycler;
import com.solnevo.free.adapter.SupplierAdapter;
import com.solnevo.free.base.BaseActivity;
import com.solnevo.free.bean.ReturnDataBean;
import com.solnevo.free.bean.SupplierBean;
import com.solnevo.free.net.NetWorks;
import com.solnevo.free.utils.LogUtils;
import com.solnevo.free.utils.RecyclerViewScrollListener;
import com.solnevo.free.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

public class SupplierListActivity extends BaseActivity implements RecyclerViewScrollListener.OnLoadListener{

    @BindView(R.id.tb_head)
    Toolbar tbHead;
    @BindView(R.id.et_content)
    AutoCompleteTextView etContent;
    @BindView(R.id.rv_supplier)
    RecyclerView rvSupplier;
    @BindView(R.id.sl_supplier)
    SwipeRefreshLayout slSupplier;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;

    private SupplierAdapter adapter;
    /**
     * The one list the adapter shows and the click handlers index by position; page-0 replies
     * clear it and later pages append to it.
     */
    private List<SupplierBean> suppliers;
    /**
     * Search text sent as "data" with every request, so paging and refresh stay inside the last
     * search.
     */
    private String selData;
    /**
     * Zero-based index of the last page asked for; onLoad raises it before the request and
     * failures lower it again.
     */
    private int page;
    private RecyclerViewScrollListener rvScrollListener;
    private int activityType;    //0：供应商列表，1：选择供应商


    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier;
    }

    @Override
    protected void initView() {
        // activityType holds the intent value only once initData has run; at its default 0 the
        // manager title is shown.
        if (activityType == 0) {
            tbHead.setTitle("供应商管理");
        } else if (activityType == 1) {
            tbHead.setTitle("选择供应商");
        }
        // Only authority 1 shows the add row; the same check guards every path to
        // SupplierAddActivity.
        if (user.getSupplierAuthority() == 1) {
            llAdd.setVisibility(View.VISIBLE);
        } else {
            llAdd.setVisibility(View.GONE);
        }

        tbHead.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(tbHead);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adapter = new SupplierAdapter(this, user.getSupplierAuthority());
        adapter.setOnClickItemListener(new SupplierAdapter.onClickItemListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent();
                // In picker mode a tap returns the supplier's name and id with RESULT_OK and
                // closes the list.
                if (activityType == 1) {
                    intent.putExtra("supplierName", suppliers.get(position).getSupplierName());
                    intent.putExtra("supplierId", suppliers.get(position).getSupplierId());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    if (user.getSupplierAuthority() == 1) {
                        // An edit opens SupplierAddActivity with activityType 0 and the tapped
                        // bean as "supplier"; the add row sends 1 and no bean.
                        Intent intent1 = new Intent(SupplierListActivity.this, SupplierAddActivity.class);
                        intent1.putExtra("activityType", 0);
                        intent1.putExtra("supplier", suppliers.get(position));
                        startActivity(intent1);
                    } else {
                        ToastUtils.shortToast("权限不足");
                    }
                }
            }
        });

        adapter.setOnClickChangeListener(new SupplierAdapter.onClickChangeListener() {
            @Override
            public void onClick(int position) {
                if (user.getSupplierAuthority() == 1) {
                    Intent intent = new Intent();
                    intent.setClass(SupplierListActivity.this, SupplierAddActivity.class);
                    intent.putExtra("activityType",0);
                    intent.putExtra("supplier", suppliers.get(position));
                    startActivity(intent);
                } else {
                    ToastUtils.shortToast("权限不足");
                }
            }
        });

        // The listener is told about this activity so it can call onLoad, which asks for the next
        // page.
        rvScrollListener = new RecyclerViewScrollListener();
        rvScrollListener.setOnLoadListener(this);
        rvSupplier.addOnScrollListener(rvScrollListener);

        rvSupplier.setLayoutManager(new LinearLayoutManager(this));
        rvSupplier.addItemDecoration(new DividerRecycler(this, LinearLayoutManager.VERTICAL));
        rvSupplier.setAdapter(adapter);


        slSupplier.setColorSchemeResources(R.color.sl1, R.color.sl2, R.color.sl3, R.color.sl4);
        // A pull-to-refresh restarts at page 0 but keeps selData, so a search stays applied.
        slSupplier.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                getAllSupplier();
            }
        });
    }

    @Override
    protected void initData() {
        suppliers = new ArrayList<>();

        // A missing extra defaults to 0, the manager mode.
        activityType = getIntent().getIntExtra("activityType",0);

        // An empty search string goes to the server until the search icon sets another.
        selData = "";

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Loading on every resume shows the list on first display and again after returning from
        // an add or edit.
        page = 0;
        getAllSupplier();
    }

    private void getAllSupplier() {
        // The page this reply answers; a reload or the next page may move page on before it comes.
        final int requestPage = page;
        Map<String, String> map = new HashMap<>();
        map.put("enterpriseId", user.getEnterpriseId() + "");
        map.put("data", selData);
        map.put("page",page + "");

        NetWorks.postGetAllSupplier(map, new Observer<String>() {
            @Override
            public void onCompleted() {
                // Both spinners are cleared in every callback, so a reply of any kind ends the
                // loading state.
                slSupplier.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
            }

            @Override
            public void onError(Throwable e) {
                // Worked case: page 3 was asked for and is still current; a failure sets page back
                // to 2, so the next onLoad asks for 3 again. Page 0 is never lowered.
                slSupplier.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
                // A next page that failed is asked for again by the next scroll.
                if (requestPage > 0 && page == requestPage)
                    page--;
                ToastUtils.shortToast("加载失败");
            }

            @Override
            public void onNext(String s) {
                LogUtils.i("return=" + s);
                // Spinners are cleared before the stale check so a dropped reply still stops them.
                // Example: page 2 is requested, then a pull-to-refresh sets page to 0. The page-2
                // reply sees 2 > 0 and is dropped, and the page-0 reply fills the list.
                slSupplier.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
                // A next page asked for before the list was reloaded from page 0 is dropped.
                if (requestPage > page)
                    return;
                Gson gson = new Gson();
                ReturnDataBean returnDataBean = gson.fromJson(s, ReturnDataBean.class);
                // 10001 is the code these handlers treat as success; then "data" carries the
                // supplier array as a JSON string.
                if (returnDataBean.getReturnCode() == 10001) {
                    // Only a first-page reply empties the list, so a search or refresh replaces
                    // the list while later pages extend it.
                    if (requestPage == 0) {
                        suppliers.clear();
                    }
                    List<SupplierBean> list = gson.fromJson(returnDataBean.getData(),
                            new TypeToken<List<SupplierBean>>() {}.getType());
                    suppliers.addAll(list);
                    // The adapter is handed the same list object that the click handlers read by
                    // position.
                    adapter.setDatas(suppliers);

                } else {
                    // A next page is asked for again by the next scroll.
                    ToastUtils.shortToast(returnDataBean.getData());
                    // On a failure code, "data" holds the message shown; the page rollback works
                    // as in onError.
                    if (requestPage > 0 && page == requestPage)
                        page--;
                }

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();

        // The toolbar's up arrow just closes this screen.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @OnClick({R.id.iv_sel, R.id.ll_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sel:
                // The search text is trimmed and the list restarts at page 0, so the filtered
                // first page replaces the old rows.
                selData = etContent.getText().toString().trim();
                page = 0;
                getAllSupplier();
                break;
            case R.id.ll_add:
                if (user.getSupplierAuthority() == 1) {
                    Intent intent = new Intent(this, SupplierAddActivity.class);
                    // activityType 1 with no "supplier" extra opens the screen for a new supplier.
                    intent.putExtra("activityType",1);
                    startActivity(intent);
                } else {
                    ToastUtils.shortToast("权限不足");
                }

                break;
        }
    }

    @Override
    public void onLoad() {
        // page is raised before the request is sent; the reply handlers step it back if this page
        // fails.
        page++;
        getAllSupplier();
    }
}
