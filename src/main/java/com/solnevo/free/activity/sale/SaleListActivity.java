/*
 * Shows a paged, searchable list of sales or of sales returns for the user's enterprise, chosen by
 * the activityType extra (1 or -1). initData reads the extra and sets up empty state, initView
 * builds the toolbar, adapter, scroll listener and pull-to-refresh, and onResume loads page 0.
 * Every load goes through getAllSale, which sends the type, search text and page, then replaces
 * the list for page 0 or appends for later pages. page is shared by the refresh, search, resume
 * and scroll paths, and the reply handlers roll it back or drop stale replies so it stays in step
 * with what the list holds.
 */
package com.solnevo.free.activity.sale;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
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
import com.solnevo.free.adapter.SaleAdapter;
import com.solnevo.free.base.BaseActivity;
import com.solnevo.free.bean.ReturnDataBean;
import com.solnevo.free.bean.SaleBean;
import com.solnevo.free.net.NetWorks;
import com.solnevo.free.utils.LogUtils;
import com.solnevo.free.utils.RecyclerViewScrollListener;
import com.solnevo.free.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

public class SaleListActivity extends BaseActivity implements RecyclerViewScrollListener.OnLoadListener {

    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.ll_out)
    LinearLayout llOut;
    @BindView(R.id.rv_sale)
    RecyclerView rvSale;
    @BindView(R.id.sl_sale)
    SwipeRefreshLayout slSale;
    @BindView(R.id.tb_head)
    Toolbar tbHead;
    @BindView(R.id.et_content)
    AutoCompleteTextView etContent;

    private Intent intent;
    private int activityType;//出入库类型 1销售 -1退货
    private SaleAdapter adapter;
    /**
     * Every page received since the last page-0 load, in order; row positions reported by the
     * adapter index into it.
     */
    private List<SaleBean> sales;
    /**
     * Zero-based page last requested; onLoad moves it forward before the request goes out.
     */
    private int page;//页数
    private RecyclerViewScrollListener rvScrollListener;
    /**
     * Search text sent as "data" on every request, including refreshes and paging, until the
     * search button sets it again; starts as "".
     */
    private String selData;//查询字段

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_list;
    }

    @Override
    protected void initView() {
        // Needs activityType from initData; any value other than 1 or -1 leaves the title unset
        // and both buttons as the layout has them.
        if(activityType == 1){//销售出货
            tbHead.setTitle("销售出货管理");
            llAdd.setVisibility(View.VISIBLE);
        }else if(activityType == -1){//销售退货
            tbHead.setTitle("销售退货管理");
            llOut.setVisibility(View.VISIBLE);
        }
        tbHead.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(tbHead);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adapter = new SaleAdapter(SaleListActivity.this);
        adapter.setOnClickItemListener(new SaleAdapter.onClickItemListener() {
            @Override
            public void onClick(int position) {
                intent = new Intent();
                intent.setClass(SaleListActivity.this, SaleDetailActivity.class);
                // The detail screen gets 0 for a sale row and 2 for a return row, while the add
                // buttons pass the list's own 1 or -1.
                if(activityType == 1){
                    intent.putExtra("activityType", 0);
                }else if(activityType == -1){
                    intent.putExtra("activityType", 2);
                }
                intent.putExtra("sale", sales.get(position));//销售对象每一条的值
                startActivity(intent);
            }
        });
        rvScrollListener = new RecyclerViewScrollListener();
        rvScrollListener.setOnLoadListener(this);
        rvSale.addOnScrollListener(rvScrollListener);//监听滚动到底部
        rvSale.setLayoutManager(new LinearLayoutManager(this));
        rvSale.addItemDecoration(new DividerRecycler(this, LinearLayoutManager.VERTICAL));
        rvSale.setAdapter(adapter);

        slSale.setColorSchemeResources(R.color.sl1, R.color.sl2, R.color.sl3, R.color.sl4);
        slSale.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh keeps the current search text and restarts from page 0, so the
                // reply clears the list before refilling it.
                page = 0;
                getAllSale();
            }
        });

    }

    @Override
    protected void initData() {
        intent = getIntent();
        activityType = intent.getIntExtra("activityType", 1);
        sales = new ArrayList<>();
        selData = "";

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, such as coming back from the detail screen, so
        // the list is reloaded from page 0 each time.
        page = 0;
        getAllSale();
    }

    private void getAllSale(){
        // The page this reply answers; a reload or the next page may move page on before it comes.
        final int requestPage = page;
        Map<String, String> map = new HashMap<>();
        map.put("enterpriseId", user.getEnterpriseId() + "");
        map.put("saleType", activityType + "");
        map.put("data", selData);
        map.put("page", page+"");
        // The spinner and the loading flag are cleared in every callback, so neither stays on
        // whichever way the call ends.
        NetWorks.postGetAllSale(map, new Observer<String>() {
            @Override
            public void onCompleted() {
                slSale.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
            }

            @Override
            public void onError(Throwable e) {
                slSale.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
                // A next page that failed is asked for again by the next scroll.
                if(requestPage > 0 && page == requestPage)
                    page--;
                ToastUtils.shortToast("加载失败");
            }

            @Override
            public void onNext(String response) {
                LogUtils.i("return="+response);
                slSale.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
                // A next page asked for before the list was reloaded from page 0 is dropped.
                if(requestPage > page)
                    return;
                Gson gson = new Gson();
                ReturnDataBean returndata = gson.fromJson(response, ReturnDataBean.class);
                // 10001 is the only return code treated as success; its data field then holds the
                // JSON array of sales.
                if(returndata.getReturnCode() == 10001){

                    // Example: a page 0 reply clears and refills the list; a following page 1
                    // reply appends its rows after page 0's.
                    if(requestPage == 0){
                        sales.clear();
                    }
                    List<SaleBean> data = gson.fromJson(returndata.getData(), new TypeToken<List<SaleBean>>() {}.getType());
                    sales.addAll(data);
                    adapter.setDatas(sales);
                }else{
                    ToastUtils.shortToast(returndata.getData());
                    if(requestPage > 0 && page == requestPage)
                        page--;
                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.ll_add, R.id.ll_out, R.id.iv_sel})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // Both add buttons open an empty detail screen with the list's activityType; initView
            // makes only the one matching that type visible.
            case R.id.ll_add:
                intent = new Intent();
                intent.setClass(SaleListActivity.this, SaleDetailActivity.class);
                intent.putExtra("activityType", activityType);
                startActivity(intent);
                break;
            case R.id.ll_out:
                intent = new Intent();
                intent.setClass(SaleListActivity.this, SaleDetailActivity.class);
                intent.putExtra("activityType", activityType);
                startActivity(intent);
                break;
            case R.id.iv_sel:
                // New search: the trimmed text becomes selData and the list restarts at page 0.
                selData = etContent.getText().toString().trim();
                page = 0;
                getAllSale();
                break;
        }
    }

    //    滚动加载
    @Override
    public void onLoad() {
        // Scrolling reached the bottom, so the next page is requested; if it fails, getAllSale
        // moves page back.
        page++;
        getAllSale();
    }
}
