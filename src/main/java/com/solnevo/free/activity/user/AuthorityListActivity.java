/*
 * Lists the enterprise's user-permission records with search, pull-to-refresh and paging, in one
 * of two modes set by the "activityType" extra. In mode 0, the default, tapping a record opens
 * AuthorityAddActivity to edit it; in mode 1, tapping returns the record's name and id to the
 * caller. Every load goes through getAllAuthority, which posts enterpriseId, the search text and
 * the current page; page 0 replaces the list and later pages append to it. onResume, the refresh
 * gesture and the search button reset page to 0, while the scroll listener's onLoad advances it.
 * All of them share page, so each reply checks it against the page it asked for.
 */
package com.solnevo.free.activity.user;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnevo.free.R;
import com.solnevo.free.adapter.AuthorityAdapter;
import com.solnevo.free.adapter.DividerRecycler;
import com.solnevo.free.base.BaseActivity;
import com.solnevo.free.bean.AuthorityBean;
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
 * 用户权限列表
 */

public class AuthorityListActivity extends BaseActivity implements RecyclerViewScrollListener.OnLoadListener {

    @BindView(R.id.tb_head)
    Toolbar tbHead;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rv_authority)
    RecyclerView rvAuthority;
    @BindView(R.id.sl_authority)
    SwipeRefreshLayout slAuthority;

    private int page;
    /**
     * Search text sent with every page. It starts empty and changes only when the search button is
     * pressed, so scrolling keeps the last search.
     */
    private String selData;
    /**
     * The same list object is handed to the adapter after each load, and the click positions index
     * into it.
     */
    private List<AuthorityBean> authoritys;
    private AuthorityAdapter adapter;
    private int activityType;//0为编辑并查看用户权限  1为选择用户权限
    private RecyclerViewScrollListener rvScrollListener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authority_list;
    }

    @Override
    protected void initData() {

        authoritys = new ArrayList<>();

        Intent intent = getIntent();
        activityType = intent.getIntExtra("activityType", 0);
        selData = "";
    }

    @Override
    protected void initView() {

        tbHead = findViewById(R.id.tb_head);
        if (activityType == 0) {
            tbHead.setTitle("用户权限管理");
        } else if (activityType == 1) {
            tbHead.setTitle("选择用户权限");
        }

        tbHead.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(tbHead);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adapter = new AuthorityAdapter(this);
        adapter.setOnClickItemListener(new AuthorityAdapter.onClickItemListener() {
            @Override
            public void onClick(int position) {

                if (activityType == 0) {
                    Intent intent = new Intent(AuthorityListActivity.this, AuthorityAddActivity.class);
                    intent.putExtra("activityType", 0);
                    intent.putExtra("authority", authoritys.get(position));
                    startActivity(intent);
                } else if (activityType == 1) {
                    Intent intent = new Intent();
                    // Returns the chosen record to the calling activity through setResult, under
                    // the keys "authorityName" and "authorityId".
                    intent.putExtra("authorityName", authoritys.get(position).getAuthorityName());
                    intent.putExtra("authorityId", authoritys.get(position).getAuthorityId());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        // The change button opens the editor in both modes, even while picking.
        adapter.setOnClickChangeListener(new AuthorityAdapter.onClickChangeListener() {
            @Override
            public void onClick(int position) {

                Intent intent = new Intent(AuthorityListActivity.this, AuthorityAddActivity.class);
                intent.putExtra("activityType", 0);
                intent.putExtra("authority", authoritys.get(position));
                startActivity(intent);
            }
        });
        rvScrollListener = new RecyclerViewScrollListener();
        rvScrollListener.setOnLoadListener(this);
        rvAuthority.addOnScrollListener(rvScrollListener);
        rvAuthority.setLayoutManager(new LinearLayoutManager(this));
        rvAuthority.addItemDecoration(new DividerRecycler(this, LinearLayoutManager.VERTICAL));
        rvAuthority.setAdapter(adapter);

        slAuthority.setColorSchemeResources(R.color.sl1, R.color.sl2, R.color.sl3, R.color.sl4);
        slAuthority.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {

                page = 0;
                getAllAuthority();
            }
        });
    }

    @Override
    protected void onResume() {
        // Loading starts here rather than in initView, so the list is also fetched again from page
        // 0 on return from the editor after an add or a change.
        super.onResume();

        page = 0;
        getAllAuthority();
    }

    private void getAllAuthority() {

        // The page this reply answers; a reload or the next page may move page on before it comes.
        final int requestPage = page;
        Map<String, String> param = new HashMap<>();
        param.put("enterpriseId", user.getEnterpriseId() + "");
        param.put("data", selData);
        param.put("page", page + "");

        NetWorks.postGetAllAuthority(param, new Observer<String>() {

            @Override
            public void onCompleted() {

                // onCompleted and onNext both stop the spinner and clear the loading-more flag, so
                // the scroll listener can ask for the next page again.
                slAuthority.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
            }

            @Override
            public void onError(Throwable e) {

                // Example: onLoad moves page to 3 and that request fails, so page drops back to 2
                // and the next onLoad asks for 3 again. If a refresh has already reset page to 0,
                // page is left alone.
                slAuthority.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
                // A next page that failed is asked for again by the next scroll.
                if (requestPage > 0 && page == requestPage)
                    page--;
                ToastUtils.shortToast("加载失败");
            }

            @Override
            public void onNext(String val) {
                LogUtils.i("return=" + val);

                slAuthority.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
                // A next page asked for before the list was reloaded from page 0 is dropped.
                if (requestPage > page)
                    return;

                // Example for the drop above: onLoad set page to 3, then a refresh reset it to 0.
                // The late reply for page 3 is ignored, so it does not append after the fresh page
                // 0.
                Gson gson = new Gson();
                ReturnDataBean dataBean = gson.fromJson(val, ReturnDataBean.class);

                int returnCode = dataBean.getReturnCode();

                if (returnCode == 10001) {
                    // Page 0 clears the list first, so a refresh or a new search replaces the rows
                    // instead of adding to them.
                    if (requestPage == 0) {
                        authoritys.clear();
                    }
                    // data holds a JSON array as a string inside the reply and is parsed a second
                    // time into AuthorityBean objects.
                    List<AuthorityBean> data = gson.fromJson(dataBean.getData(), new TypeToken<List<AuthorityBean>>() {
                    }.getType());
                    authoritys.addAll(data);
                    adapter.setDatas(authoritys);
                    LogUtils.i("size=" + authoritys.size());
                } else {

                    // A next page is asked for again by the next scroll.
                    ToastUtils.shortToast(dataBean.getData());
                    if (requestPage > 0 && page == requestPage)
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

    @OnClick({R.id.ll_add, R.id.iv_sel})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.ll_add:

                Intent intent = new Intent(this, AuthorityAddActivity.class);
                intent.putExtra("activityType", 1);
                startActivity(intent);
                break;

            case R.id.iv_sel:

                // The trimmed search text replaces selData, and the list restarts at page 0 with
                // it.
                selData = etContent.getText().toString().trim();
                page = 0;
                getAllAuthority();
                break;
        }
    }

    @Override
    public void onLoad() {

        // Counted up before the request; getAllAuthority captures this value, and a failed reply
        // steps it back.
        page ++;
        getAllAuthority();
    }
}
