/*
 * Shows a paged list of purchase records, either purchase inbound (activityType 1) or purchase
 * returns (-1), loaded from the server with pull-to-refresh, load-more on scroll and a text
 * search. initData reads activityType from the intent and creates the shared list, and initView
 * uses that type for the title, the visible create button and the detail screen's mode. The
 * refresh, search, onResume and onLoad paths all set page and call getAllPurchase. That method
 * captures the page it asks for, so a late reply can be checked against the current page before it
 * changes purchases.
 */
package com.solnevo.free.activity.purchase;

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
import com.solnevo.free.adapter.PurchaseAdapter;
import com.solnevo.free.base.BaseActivity;
import com.solnevo.free.bean.PurchaseBean;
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
 * 采购入库管理/采购退货管理  显示列表
 */

public class PurchaseListActivity extends BaseActivity implements RecyclerViewScrollListener.OnLoadListener{

    @BindView(R.id.tb_head)
    Toolbar tbHead;
    @BindView(R.id.et_content)
    AutoCompleteTextView etContent;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.ll_out)
    LinearLayout llOut;
    @BindView(R.id.rv_purchase)
    RecyclerView rvPurchase;
    @BindView(R.id.sl_purchase)
    SwipeRefreshLayout slPurchase;
    /**
     * Reports to onLoad from the RecyclerView's scrolling; every reply path clears its
     * loading-more flag.
     */
    private RecyclerViewScrollListener rvScrollListener;
    private PurchaseAdapter adapter;
    /**
     * 1 for inbound and -1 for returns, read from the intent. It picks the title, the visible
     * button, the purchaseType sent to the server and the mode passed to the detail screen.
     */
    private int activityType;
    /**
     * Index of the latest requested page, 0 being the first. onLoad moves it forward; refresh,
     * search and onResume reset it to 0; a failed next page steps it back.
     */
    private int page;//页码
    /**
     * Rows gathered across pages. Only a successful page 0 reply clears it, and the row click
     * indexes into it by adapter position.
     */
    private List<PurchaseBean> purchases;
    /**
     * Search text sent as the data field. It is set only by the iv_sel click and is kept for later
     * pages and refreshes.
     */
    private String selData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void initView() {
        // Any activityType other than 1 or -1 sets neither a title nor a visible button here.
        if (activityType==1){
            tbHead.setTitle("采购入库管理");
            llAdd.setVisibility(View.VISIBLE);
        }
        else if (activityType==-1){
            tbHead.setTitle("采购退货管理");
            llOut.setVisibility(View.VISIBLE);
        }
        tbHead.setTitleTextColor(this.getResources().getColor(R.color.white));
        setSupportActionBar(tbHead);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adapter = new PurchaseAdapter(this);
        // The detail mode is mapped from the list type: 1 becomes 0 and -1 becomes 2. Any other
        // type puts no mode extra.
        adapter.setOnClickItemListener(new PurchaseAdapter.onClickItemListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent();
                // position indexes purchases, the same list handed to the adapter through
                // setDatas, so rows line up with what is shown.
                intent.putExtra("purchase", purchases.get(position));
                intent.setClass(PurchaseListActivity.this, PurchaseDetailActivity.class);
                if (activityType==1){
                    intent.putExtra("activityType",0);
                }
                else if (activityType==-1){
                    intent.putExtra("activityType",2);
                }
                startActivity(intent);
            }
        });
        rvScrollListener = new RecyclerViewScrollListener();
        rvScrollListener.setOnLoadListener(this);
        rvPurchase.addOnScrollListener(rvScrollListener);
        rvPurchase.setLayoutManager(new LinearLayoutManager(this));
        rvPurchase.addItemDecoration(new DividerRecycler(this, LinearLayoutManager.VERTICAL));
        rvPurchase.setAdapter(adapter);

        // 设置下拉进度的颜色
        slPurchase.setColorSchemeResources(R.color.sl1, R.color.sl2,R.color.sl3,R.color.sl4);
        // Pull-to-refresh restarts at page 0, and the page 0 reply clears the list before adding
        // rows.
        slPurchase.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=0;
                getAllPurchase();
            }
        });
    }

    @Override
    protected void initData() {
        // Defaults to 1, so a caller that sets no extra gets the inbound screen.
        activityType=getIntent().getIntExtra("activityType",1);
        purchases=new ArrayList<>();
        selData="";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is rebuilt from the first page each time the screen returns to the foreground,
        // for example after the detail screen closes.
        page=0;
        getAllPurchase();
    }

    /**
     * Posts the current filter and page without blocking and applies the reply to purchases.
     * Because page can change while the request is in flight, each callback compares it with
     * requestPage.
     */
    private void getAllPurchase() {
        LogUtils.i("aaaasdasd");
        // The page this reply answers; a reload or the next page may move page on before it comes.
        final int requestPage=page;
        Map<String,String> map=new HashMap<>();
        map.put("enterpriseId",""+user.getEnterpriseId());
        map.put("purchaseType",""+activityType);//-1为采购退货
        map.put("data",selData);
        map.put("page",""+page);
        NetWorks.postGetAllPurchase(map, new Observer<String>() {
            @Override
            public void onCompleted() {
                // Clears both indicators; the list is changed only in onNext.
                slPurchase.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
            }

            @Override
            public void onError(Throwable e) {
                slPurchase.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
                LogUtils.i("e="+e.getMessage());
                // A next page that failed is asked for again by the next scroll.
                if(requestPage > 0 && page == requestPage)
                    page--;
                ToastUtils.shortToast("加载失败");
            }

            @Override
            public void onNext(String response) {
                LogUtils.i("return="+response);
                // The indicators are cleared before the stale check, so a dropped reply still ends
                // the spinner.
                slPurchase.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
                // A next page asked for before the list was reloaded from page 0 is dropped.
                if(requestPage > page)
                    return;
                Gson gson = new Gson();
                // The reply carries a code and a data string; on success the data string is itself
                // JSON for the row list.
                ReturnDataBean returnBean = gson.fromJson(response, ReturnDataBean.class);
                if (returnBean.getReturnCode() == 10001) {     //订单列表
                    // Page 0 replaces the rows and later pages append. Example: page 0 gives 10
                    // rows, page 1 gives 10 more, and the list holds 20.
                    if(requestPage == 0){
                        purchases.clear();
                    }
                    List<PurchaseBean> list = gson.fromJson(returnBean.getData(),new TypeToken<List<PurchaseBean>>() {}.getType());
                    purchases.addAll(list);
                    // The adapter gets the whole accumulated list after every append.
                    adapter.setDatas(purchases);
                } else {
                    // For any other return code, the data field is shown as the message, and a
                    // next page is asked for again.
                    ToastUtils.shortToast(returnBean.getData());
                    if(requestPage > 0 && page == requestPage)
                        page--;
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow enabled in initView closes the screen, then the call still falls through
        // to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }



    @OnClick({R.id.ll_add, R.id.ll_out,R.id.iv_sel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both create buttons open an empty detail screen with the list's own type, 1 or -1,
            // and no purchase extra, unlike the row click, which maps the type to 0 or 2.
            case R.id.ll_add:
                Intent intent1 = new Intent();
                intent1.setClass(PurchaseListActivity.this, PurchaseDetailActivity.class);
                intent1.putExtra("activityType",activityType);
                startActivity(intent1);
                break;
            case R.id.ll_out:
                Intent intent2 = new Intent();
                intent2.setClass(PurchaseListActivity.this, PurchaseDetailActivity.class);
                intent2.putExtra("activityType",activityType);
                startActivity(intent2);
                break;
            case R.id.iv_sel:
                // The trimmed search text is kept, and the search restarts at page 0 so the
                // results replace the list.
                selData=etContent.getText().toString().trim();
                page=0;
                getAllPurchase();
                break;
        }
    }

    @Override
    public void onLoad() {
        // The page moves forward before the request; the failure paths roll it back if no reload
        // came in between.
        page=page+1;
        getAllPurchase();
    }
}
