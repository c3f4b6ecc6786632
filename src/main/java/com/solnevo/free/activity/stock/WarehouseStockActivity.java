package com.solnevo.free.activity.stock;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnevo.free.R;
import com.solnevo.free.adapter.DividerRecycler;
import com.solnevo.free.adapter.StockAdapter;
import com.solnevo.free.base.BaseActivity;
import com.solnevo.free.bean.ReturnDataBean;
import com.solnevo.free.bean.StockBean;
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
 * Lists stock with pull-to-refresh and paged loading. Without extras it lists the stock of every
 * warehouse for managing; with activityType -1 and a warehouseId it lists that warehouse's stock,
 * and a tap hands the stock row back to the caller.
 */
public class WarehouseStockActivity extends BaseActivity implements RecyclerViewScrollListener.OnLoadListener {

    @BindView(R.id.tb_head)
    Toolbar tbHead;
    @BindView(R.id.rv_warehouse)
    RecyclerView rvWarehouse;
    @BindView(R.id.sl_warehouse)
    SwipeRefreshLayout slWarehouse;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    private int activityType;//0库存管理，-1选择库存
    private int warehouseId;//0全部仓库
    private List<StockBean> stocks;
    private StockAdapter adapter;
    private RecyclerViewScrollListener rvScrollListener;
    private int page;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_warehouse_stock;
    }

    @Override
    protected void initView() {
        if (activityType == -1)
            tbHead.setTitle("选择库存商品");
        else
            tbHead.setTitle("库存管理");
        // The bottom bar is shown only in manage mode with stock authority 1.
        if (activityType != -1 && user.getStockAuthority() == 1)
            llBottom.setVisibility(View.VISIBLE);
        else
            llBottom.setVisibility(View.GONE);

        tbHead.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(tbHead);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adapter = new StockAdapter(this, user.getCostAuthority(), activityType == -1 ? 0 : user.getStockAuthority());
        adapter.setOnClickItemListener(new StockAdapter.onClickItemListener() {
            @Override
            public void onClick(int position) {
                // In selection mode the tapped row goes back as the "stock" extra with RESULT_OK,
                // and this screen closes.
                if (activityType == -1) {
                    Intent intent = new Intent();
                    intent.putExtra("stock", stocks.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        adapter.setOnClickChangeListener(new StockAdapter.onClickChangeListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(WarehouseStockActivity.this, StockDetailActivity.class);
                intent.putExtra("stock", stocks.get(position));
                startActivity(intent);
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
                // Page 0 makes the response replace the list instead of appending to it.
                page = 0;
                getAllStock();
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Both default to 0, so without extras the screen is in manage mode and lists all
        // warehouses.
        activityType = intent.getIntExtra("activityType", 0);
        warehouseId = intent.getIntExtra("warehouseId", 0);
        stocks = new ArrayList<>();
        page = 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 0, so changes made in the add, import and detail screens show up.
        if (!slWarehouse.isRefreshing())
            slWarehouse.setRefreshing(true);
        page = 0;
        getAllStock();
    }

    @Override
    public void onLoad() {
        // The response to any page other than 0 is appended to the current list.
        page++;
        getAllStock();
    }

    /**
     * Fetches one page of the warehouse's stock (every warehouse when warehouseId is 0). Every
     * outcome stops both the refresh spinner and the load-more state so another load can start.
     */
    private void getAllStock() {
        // The page this reply answers; a reload or the next page may move page on before it comes.
        final int requestPage = page;
        Map<String, String> map = new HashMap<>();
        map.put("enterpriseId", "" + user.getEnterpriseId());
        map.put("warehouseId", "" + warehouseId);
        map.put("page", "" + page);
        NetWorks.postGetAllStock(map, new Observer<String>() {
            @Override
            public void onCompleted() {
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
                ToastUtils.shortToast("加载失败");
            }

            @Override
            public void onNext(String s) {
                LogUtils.i("return=" + s);
                slWarehouse.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
                // A next page asked for before the list was reloaded from page 0 is dropped.
                if (requestPage > page)
                    return;
                Gson gson = new Gson();
                ReturnDataBean bean = gson.fromJson(s, ReturnDataBean.class);
                if (bean.getReturnCode() == 10001) {
                    List<StockBean> stockBeans = gson.fromJson(bean.getData(), new TypeToken<List<StockBean>>() {
                    }.getType());
                    if (requestPage == 0)
                        stocks.clear();
                    stocks.addAll(stockBeans);
                    adapter.setDatas(stocks);
                } else {
                    ToastUtils.shortToast(bean.getData());
                    if (requestPage > 0 && page == requestPage)
                        page--;
                }
            }
        });
    }

    @OnClick({R.id.ll_add, R.id.ll_excel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add:
                Intent intent_add = new Intent(this, StockAddActivity.class);
                startActivity(intent_add);
                break;
            case R.id.ll_excel:
                Intent intent_excel = new Intent(this, StockExeclActivity.class);
                startActivity(intent_excel);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
