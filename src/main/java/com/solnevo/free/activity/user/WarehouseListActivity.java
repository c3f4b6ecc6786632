/*
 * Shows the enterprise's warehouses as a paged, searchable list. With activityType 0 it is for
 * managing them; with 1 it is for choosing one and returning it to the caller. The fields page and
 * selData are shared by every load. onResume, pull-to-refresh and search reset page to 0, and the
 * scroll listener's onLoad increments it. Replies for page 0 rebuild the warehouses list, and
 * later pages append to it. Editing and adding need a stock authority of 1 and open
 * WarehouseAddActivity. Because onResume reloads, changes made there appear when the user returns.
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
import com.solnevo.free.adapter.DividerRecycler;
import com.solnevo.free.adapter.WarehouseAdapter;
import com.solnevo.free.base.BaseActivity;
import com.solnevo.free.bean.ReturnDataBean;
import com.solnevo.free.bean.WarehouseBean;
import com.solnevo.free.net.NetWorks;
import com.solnevo.free.utils.LogUtils;
import com.solnevo.free.utils.RecyclerViewScrollListener;
import com.solnevo.free.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

public class WarehouseListActivity extends BaseActivity implements RecyclerViewScrollListener.OnLoadListener {


    @BindView(R.id.tb_head)
    Toolbar tbHead;
    @BindView(R.id.et_content)
    AutoCompleteTextView etContent;
    @BindView(R.id.rv_warehouse)
    RecyclerView rvWarehouse;
    @BindView(R.id.sl_warehouse)
    SwipeRefreshLayout slWarehouse;

    /**
     * Calls onLoad when the list is scrolled far enough. Each reply or error resets its loading
     * flag so it can fire again.
     */
    private RecyclerViewScrollListener rvScrollListener;

    /**
     * Holds all pages loaded so far; adapter positions index into it.
     */
    private List<WarehouseBean> warehouses;
    private WarehouseAdapter adapter;

    /**
     * 0 = manage, 1 = pick and return. A missing extra gives 0.
     */
    private int activityType;
    /**
     * The search text, sent as "data". It starts as "", and search is the only thing that changes
     * it.
     */
    private String selData;
    /**
     * Zero-based index of the last page requested.
     */
    private int page;

    @BindView(R.id.ll_add)
    LinearLayout llAdd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_warehouse;
    }

    @Override
    protected void initView() {
        if (activityType == 0) {
            tbHead.setTitle("仓库管理");
        } else if (activityType == 1) {
            tbHead.setTitle("选择仓库");
        }
        // Only a stock authority of 1 shows the add button; every other value hides it.
        if(user.getStockAuthority()==1){
            llAdd.setVisibility(View.VISIBLE);
        }else{
            llAdd.setVisibility(View.GONE);
        }

        tbHead.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(tbHead);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adapter = new WarehouseAdapter(this,user.getStockAuthority());
        adapter.setOnClickItemListener(new WarehouseAdapter.onClickItemListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent();
                // In pick mode the caller receives the name and id under "warehouseName" and
                // "warehouseId", with RESULT_OK.
                if (activityType == 1) {
                    intent.putExtra("warehouseName", warehouses.get(position).getWarehouseName());
                    intent.putExtra("warehouseId", warehouses.get(position).getWarehouseId());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // In manage mode, tapping a row opens the same edit screen as the change
                    // button, with the same permission check.
                    if(user.getStockAuthority()==1){
                        Intent editIntent = new Intent(WarehouseListActivity.this, WarehouseAddActivity.class);
                        editIntent.putExtra("activityType", 0);
                        // Passed whole as a Serializable; WarehouseAddActivity reads it back under
                        // "warehouse".
                        editIntent.putExtra("warehouse", warehouses.get(position));
                        startActivity(editIntent);
                    }else{
                        ToastUtils.shortToast("权限不足");
                    }
                }
            }
        });
        adapter.setOnClickChangeListener(new WarehouseAdapter.onClickChangeListener() {
            @Override
            public void onClick(int position) {
                if(user.getStockAuthority()==1){
                    Intent intent = new Intent(WarehouseListActivity.this, WarehouseAddActivity.class);
                    intent.putExtra("activityType", 0);
                    intent.putExtra("warehouse", warehouses.get(position));
                    startActivity(intent);
                }else{
                    ToastUtils.shortToast("权限不足");
                }

            }
        });


        rvScrollListener = new RecyclerViewScrollListener();
        rvScrollListener.setOnLoadListener(this);
        rvWarehouse.addOnScrollListener(rvScrollListener);
        rvWarehouse.setLayoutManager(new LinearLayoutManager(this));
        rvWarehouse.addItemDecoration(new DividerRecycler(this, LinearLayoutManager.VERTICAL));
        rvWarehouse.setAdapter(adapter);

        slWarehouse.setColorSchemeResources(R.color.sl1, R.color.sl2, R.color.sl3, R.color.sl4);
        slWarehouse.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 0 makes the reply replace the list instead of appending to it.
                page=0;
                getAllWarehouse();
            }
        });
    }

    @Override
    protected void initData() {
        warehouses = new ArrayList<>();
        activityType = getIntent().getIntExtra("activityType", 0);
        selData = "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and on every return, for example after editing, so the list is
        // reloaded from the first page with the current search text.
        page = 0;
        getAllWarehouse();


    }

    /**
     * 获取所有的仓库信息
     */
    private void getAllWarehouse() {
        // The page this reply answers; a reload or the next page may move page on before it comes.
        final int requestPage = page;
        // Sends enterprise id, search text and page, all as strings.
        Map<String,String> map=new HashMap<>();
        map.put("enterpriseId",user.getEnterpriseId()+"");
        map.put("data",selData);
        map.put("page",page+"");
        NetWorks.postGetAllWarehouse(map, new Observer<String>() {
            @Override
            public void onCompleted() {
                // The spinner and loading flag are also reset in onNext, so a reply without
                // onCompleted does not leave them stuck.
                slWarehouse.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
            }

            @Override
            public void onError(Throwable e) {
                slWarehouse.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
                // A next page that failed is asked for again by the next scroll.
                if (requestPage > 0 && page == requestPage)
                    page--;
                // Network or parse failures show a fixed message; the list keeps what it already
                // had.
                ToastUtils.shortToast("加载失败");
            }

            @Override
            public void onNext(String s) {
                LogUtils.i("return=" + s);
                // Indicators are reset before the stale check below, so a dropped reply still ends
                // the spinner.
                slWarehouse.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
                // A next page asked for before the list was reloaded from page 0 is dropped.
                if (requestPage > page)
                    return;
                // Example: with page at 3, a pull sets page to 0. The late page-3 reply has 3 > 0
                // and returns above, while the page-0 reply passes and rebuilds the list.
                Gson gson = new Gson();
                ReturnDataBean back = gson.fromJson(s, ReturnDataBean.class);
                if (back.getReturnCode() == 10001) {
                    // The page the request was sent for decides, not page when the response arrives.
                    // The old list stays visible until then and is cleared only on a 10001 reply.
                    if (requestPage == 0) {
                        warehouses.clear();
                    }
                    // The reply's data field is itself a JSON string, which is parsed a second
                    // time as a list of WarehouseBean. An empty page appends nothing.
                    List<WarehouseBean> warehouselist = gson.fromJson(back.getData(), new TypeToken<List<WarehouseBean>>() {
                    }.getType());
                    warehouses.addAll(warehouselist);
                    // The same list instance is handed over after each page.
                    adapter.setDatas(warehouses);
                } else {
                    // A next page is asked for again by the next scroll.
                    ToastUtils.shortToast(back.getData());
                    // Example: with page at 2, a refused page-2 reply sets page back to 1, so the
                    // next onLoad increments it to 2 and asks again.
                    if (requestPage > 0 && page == requestPage)
                        page--;
                }
            }
        });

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


    @OnClick({R.id.iv_sel, R.id.ll_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sel:            //点击搜索按钮
                // A new search replaces the list once its page-0 reply arrives with 10001.
                selData = etContent.getText().toString().trim();
                page = 0;
                getAllWarehouse();
                break;
            case R.id.ll_add:            //点击创建按钮
                // activityType 1 opens an empty form for a new warehouse.
                if(user.getStockAuthority()==1){
                    Intent intent = new Intent(WarehouseListActivity.this, WarehouseAddActivity.class);
                    intent.putExtra("activityType", 1);
                    startActivity(intent);
                }else{
                    ToastUtils.shortToast("权限不足");
                }
                break;
        }
    }

    @Override
    public void onLoad() {
        // page is moved on before the request; getAllWarehouse records this value so that errors
        // and stale replies can be matched to it.
        page++;
        getAllWarehouse();
    }

}
