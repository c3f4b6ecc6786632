/*
 * Shows an enterprise's users as a paged list loaded from the server, with pull-to-refresh,
 * load-more on scroll and a text search. onResume, a swipe refresh and a search each reset page to
 * 0 and call getAllUser(); a scroll to the end calls onLoad(), which moves page on by one first.
 * The reply clears the list on page 0 and appends on a later page, then hands users to the
 * adapter. The field page is shared by every request and reply, so each reply compares its own
 * requestPage with page to drop stale pages or roll back a failed one. Tapping a row or the add
 * button opens UserAddActivity.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnevo.free.R;
import com.solnevo.free.adapter.DividerRecycler;
import com.solnevo.free.adapter.UserAdapter;
import com.solnevo.free.base.BaseActivity;
import com.solnevo.free.bean.ReturnDataBean;
import com.solnevo.free.bean.UserBean;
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
 * It also implements OnLoadListener so the scroll listener can call onLoad() when more rows are
 * needed.
 */
public class UserListActivity extends BaseActivity implements RecyclerViewScrollListener.OnLoadListener {
    @BindView(R.id.tb_head)
    Toolbar tbHead;
    @BindView(R.id.rv_user)
    RecyclerView rvUser;
    @BindView(R.id.sl_user)
    SwipeRefreshLayout slUser;
    @BindView(R.id.et_content)
    AutoCompleteTextView etContent;

    private RecyclerViewScrollListener rvScrollListener;
    private UserAdapter adapter;
    //用户列表
    private List<UserBean> users;
    //记录页数
    private int page;
    /**
     * Search text sent as the "data" parameter. initData sets it to an empty string, and the
     * search button replaces it with the trimmed field text.
     */
    private String selData;

    @Override
    protected void initView() {
        tbHead = (Toolbar) findViewById(R.id.tb_head);
        tbHead.setTitle("企业用户管理");
        tbHead.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(tbHead);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adapter = new UserAdapter(this);
        // position indexes users, the same list handed to the adapter, so positions match what is
        // shown.
        adapter.setOnClickItemListener(new UserAdapter.onClickItemListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(UserListActivity.this, UserAddActivity.class);
                // activityType 2 is sent together with the chosen user. The add button sends 1 and
                // no user.
                intent.putExtra("activityType", 2);
                intent.putExtra("user", users.get(position));
                startActivity(intent);
            }
        });
        // The scroll listener calls onLoad() here. Its loading-more flag is reset in every reply
        // path.
        rvScrollListener = new RecyclerViewScrollListener();
        rvScrollListener.setOnLoadListener(this);
        rvUser.addOnScrollListener(rvScrollListener);
        rvUser.setLayoutManager(new LinearLayoutManager(this));
        rvUser.addItemDecoration(new DividerRecycler(this, LinearLayoutManager.VERTICAL));
        rvUser.setAdapter(adapter);

        slUser.setColorSchemeResources(R.color.sl1, R.color.sl2, R.color.sl3, R.color.sl4);
        slUser.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 0, and that reply replaces the list.
                page = 0;
                getAllUser();
            }
        });
    }

    @Override
    protected void initData() {
        // users is created here and never replaced. The adapter is always given this same
        // instance, and the row click handler reads from it.
        users = new ArrayList<>();
        selData = "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded from page 0 each time the screen returns, for example after
        // UserAddActivity closes.
        page = 0;
        getAllUser();
    }

    private void getAllUser() {
        // The page this reply answers; a reload or the next page may move page on before it comes.
        final int requestPage = page;
        Map<String, String> map = new HashMap<>();
        // The enterpriseId comes from the user field inherited from BaseActivity.
        map.put("enterpriseId", user.getEnterpriseId() + "");
        map.put("data", selData);
        map.put("page", page + "");
        NetWorks.postGetAllUser(map, new Observer<String>() {
            @Override
            public void onCompleted() {
                // Both spinners are stopped in every callback, so either an error or a reply
                // leaves the screen idle.
                slUser.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
            }

            @Override
            public void onError(Throwable e) {
                slUser.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
                // A next page that failed is asked for again by the next scroll.
                if (requestPage > 0 && page == requestPage)
                    page--;
                ToastUtils.shortToast("加载失败");
            }

            @Override
            public void onNext(String o) {
                LogUtils.i("return=" + o);
                slUser.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
                // A next page asked for before the list was reloaded from page 0 is dropped.
                if (requestPage > page)
                    return;
                Gson gson = new Gson();
                ReturnDataBean dataBean = gson.fromJson(o, ReturnDataBean.class);
                // 10001 marks success. For any other code, data holds a message, which is shown as
                // a toast, and a next page is asked for again by the next scroll.
                if (dataBean.getReturnCode() == 10001) {
                    // The page the request was sent for decides, not page when the response arrives.
                    if (requestPage == 0) {
                        users.clear();
                    }
                    // data is itself a JSON string, so it is parsed a second time into a list of
                    // users.
                    List<UserBean> list = gson.fromJson(dataBean.getData(), new TypeToken<List<UserBean>>() {
                    }.getType());
                    users.addAll(list);
                    adapter.setDatas(users);
                    LogUtils.i("size=" + users.size());
                } else {
                    ToastUtils.shortToast(dataBean.getData());
                    // Same rollback as onError: a rejected next page is asked for again by the
                    // next scroll.
                    if (requestPage > 0 && page == requestPage)
                        page--;
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //判断菜单项
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        // The super call still runs for the home item after finish().
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user;
    }



    @OnClick({R.id.iv_sel, R.id.ll_add})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_sel:
                // A new search resets page to 0 so its results replace the list.
                selData = etContent.getText().toString().trim();
                page = 0;
                getAllUser();
                break;
            case R.id.ll_add:
                intent = new Intent(this, UserAddActivity.class);
                intent.putExtra("activityType", 1);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onLoad() {
        // page is moved on before the request so getAllUser sends the next page. The reply
        // callbacks undo this if that page fails.
        page++;
        getAllUser();
    }
}
