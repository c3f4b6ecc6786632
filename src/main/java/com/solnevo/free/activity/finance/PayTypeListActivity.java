/*
 * Shows the enterprise's payment accounts as a paged, searchable list in one of two modes set by
 * the activityType extra. Mode 0 manages the accounts, and mode 1 picks one and returns its name
 * and id to the caller with RESULT_OK. Every load goes through getAllPayType, which sends the
 * current search text and page. Page 0 is requested on resume, on pull-to-refresh and on search,
 * and onLoad asks for the next page when the scroll listener calls it. Replies refill or extend
 * payTypes, which the adapter shows and the click handlers index by position. Adding and editing
 * open PayTypeAddActivity, and onResume reloads the list on return.
 */
package com.solnevo.free.activity.finance;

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
import com.solnevo.free.adapter.PayTypeAdapter;
import com.solnevo.free.base.BaseActivity;
import com.solnevo.free.bean.PayTypeBean;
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

public class PayTypeListActivity extends BaseActivity implements RecyclerViewScrollListener.OnLoadListener {

    @BindView(R.id.tb_head)
    Toolbar tbHead;
    @BindView(R.id.et_content)
    AutoCompleteTextView etContent;
    @BindView(R.id.rv_paytype)
    RecyclerView rvPaytype;
    @BindView(R.id.sl_paytype)
    SwipeRefreshLayout slPaytype;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;

    private PayTypeAdapter adapter;
    private RecyclerViewScrollListener rvScrollListener;

    /**
     * Search text sent with every request; it changes only when the search icon is pressed, so
     * refresh and paging keep the last search even if the box was edited since.
     */
    private String selData;
    private int activityType;
    /**
     * The page last asked for; onLoad raises it before fetching, and the reply handlers lower it
     * again when that page fails.
     */
    private int page;
    /**
     * Backing list for the adapter; click positions index into it, so it must stay in step with
     * what the adapter shows.
     */
    private List<PayTypeBean> payTypes;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paytype;
    }

    @Override
    protected void initView() {
        if (activityType == 0) {
            tbHead.setTitle("收付款账户管理");
        } else if (activityType == 1) {
            tbHead.setTitle("选择收付款账户");
        }

        // The add row is shown only for authority 1, and the same authority value is passed to the
        // adapter.
        if (user.getEnterpriseAuthority()==1){
            llAdd.setVisibility(View.VISIBLE);
        }else {
            llAdd.setVisibility(View.GONE);
        }
        tbHead.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(tbHead);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adapter = new PayTypeAdapter(this,user.getEnterpriseAuthority());
        adapter.setOnClickItemListener(new PayTypeAdapter.onClickItemListener() {
            @Override
            public void onClick(int position) {
                Intent it = new Intent();
                // In pick mode a tap hands the account back and closes; otherwise it opens the
                // edit form with the whole bean, which PayTypeAddActivity reads as its payType
                // extra.
                if (activityType == 1) {
                    it.putExtra("payTypeName", payTypes.get(position).getPayTypeName());
                    it.putExtra("payTypeId", payTypes.get(position).getPayTypeId());
                    setResult(Activity.RESULT_OK, it);
                    finish();
                } else {
                    it.setClass(PayTypeListActivity.this, PayTypeAddActivity.class);
                    it.putExtra("activityType", 2);
                    it.putExtra("payType", payTypes.get(position));
                    startActivity(it);
                }
            }
        });
        // The change action always opens the edit form, whatever the mode.
        adapter.setOnClickChangeListener(new PayTypeAdapter.onClickChangeListener() {
            @Override
            public void onClick(int position) {
                Intent it = new Intent();
                it.setClass(PayTypeListActivity.this, PayTypeAddActivity.class);
                it.putExtra("activityType", 2);
                it.putExtra("payType", payTypes.get(position));
                startActivity(it);
            }
        });

        // The scroll listener calls onLoad on this activity; every reply clears its loading flag
        // so another page can be asked for.
        rvScrollListener = new RecyclerViewScrollListener();
        rvScrollListener.setOnLoadListener(this);

        rvPaytype.addOnScrollListener(rvScrollListener);
        rvPaytype.setLayoutManager(new LinearLayoutManager(this));

        rvPaytype.addItemDecoration(new DividerRecycler(this, LinearLayoutManager.VERTICAL));
        rvPaytype.setAdapter(adapter);

        slPaytype.setColorSchemeResources(R.color.sl1, R.color.sl2, R.color.sl3, R.color.sl4);
        // A pull resets to page 0 so the reply replaces the list rather than being added to it.
        slPaytype.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                getAllPayType();
            }
        });
    }

    @Override
    protected void initData() {
        payTypes = new ArrayList<>();
        // initView reads activityType for the title and for click behaviour, so this must be set
        // first; a missing extra means management mode.
        activityType = getIntent().getIntExtra("activityType", 0);

        selData = "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading from page 0 here covers the first display and every return from the add and
        // edit screens, which may have changed the list.
        page = 0;
        getAllPayType();
    }

    /**
     * 获取全部收付款账户
     */
    private void getAllPayType() {
        // The page this reply answers; a reload or the next page may move page on before it comes.
        final int requestPage = page;
        // Example: with page at 2, a scroll calls onLoad, so page becomes 3 and requestPage is 3.
        // If a pull then resets page to 0, the late reply for page 3 is dropped. If instead the
        // request fails while page is still 3, page goes back to 2, so the next scroll asks for 3
        // again.
        Map<String, String> map = new HashMap<>();
        map.put("enterpriseId", "" + user.getEnterpriseId());
        map.put("data", selData);
        map.put("page", "" + page);
        NetWorks.postGetAllPayType(map, new Observer<String>() {
            @Override
            public void onCompleted() {
                // Both indicators are cleared here as well as in onNext and onError, so neither is
                // left running whichever way the call ends.
                slPaytype.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
            }

            @Override
            public void onError(Throwable e) {
                slPaytype.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
                // A next page that failed is asked for again by the next scroll.
                if (requestPage > 0 && page == requestPage)
                    page--;
                ToastUtils.shortToast("加载失败");
            }

            @Override
            public void onNext(String s) {
                LogUtils.i("return="+s);
                slPaytype.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
                // A next page asked for before the list was reloaded from page 0 is dropped.
                if (requestPage > page)
                    return;
                Gson gson = new Gson();
                ReturnDataBean rd = gson.fromJson(s, ReturnDataBean.class);
                // 10001 is the only code treated as success; any other code shows the reply's data
                // text.
                if (rd.getReturnCode() == 10001) {
                    // Page 0 replaces the list and later pages append to it. The check reads the
                    // page that was asked for, not the one page holds when the response arrives.
                    if (requestPage == 0) {
                        payTypes.clear();
                    }
                    // The data field holds the accounts as a JSON array inside a string; the
                    // TypeToken makes Gson build PayTypeBean objects from it.
                    List<PayTypeBean> paytypes = gson.fromJson(rd.getData(), new TypeToken<List<PayTypeBean>>() {
                    }.getType());
                    payTypes.addAll(paytypes);
                    // Passes the accumulated list to the adapter after each page is added.
                    adapter.setDatas(payTypes);
                } else {
                    ToastUtils.shortToast(rd.getData());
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

    /**
     * Search reads the box and restarts at page 0; the add row opens PayTypeAddActivity without an
     * activityType extra, which that screen treats as add mode.
     */
    @OnClick({R.id.iv_sel, R.id.ll_add})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_sel:
                selData = etContent.getText().toString().trim();
                page = 0;
                getAllPayType();
                break;
            case R.id.ll_add:
                Intent it = new Intent();
                it.setClass(this, PayTypeAddActivity.class);
                startActivity(it);
                break;
        }
    }

    @Override
    public void onLoad() {
        // Moves page forward before fetching so that requestPage captures the new page; a failed
        // reply moves it back.
        page++;
        getAllPayType();
    }
}
