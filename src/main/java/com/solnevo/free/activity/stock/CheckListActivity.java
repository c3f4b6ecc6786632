/*
 * Shows a paged, searchable list of stock check records for the user's enterprise, loaded through
 * NetWorks.postGetAllCheck. Every load goes through getAllCheck, which reads the shared page
 * counter and search text. onResume, pull-to-refresh and the search icon reset page to 0, while
 * the scroll listener's onLoad moves it forward by one. A reply for page 0 replaces the list and
 * later pages are appended, and the adapter is handed the same checks list each time. Tapping a
 * record opens CheckDetailActivity with activityType 0 and that record; the add row opens it with
 * activityType 1 and no record.
 */
package com.solnevo.free.activity.stock;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnevo.free.R;
import com.solnevo.free.adapter.CheckAdapter;
import com.solnevo.free.adapter.DividerRecycler;
import com.solnevo.free.base.BaseActivity;
import com.solnevo.free.bean.CheckBean;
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

public class CheckListActivity extends BaseActivity implements
    RecyclerViewScrollListener.OnLoadListener {

  @BindView(R.id.tb_head)
  Toolbar tbHead;
  @BindView(R.id.et_content)
  AutoCompleteTextView etContent;
  @BindView(R.id.rv_check)
  RecyclerView rvCheck;
  @BindView(R.id.sl_check)
  SwipeRefreshLayout slCheck;

  private CheckAdapter adapter;
  /**
   * Backing list shared with the adapter through setDatas. Positions from the adapter's click
   * callback index into this list.
   */
  private List<CheckBean> checks;
  private Intent intent;
  /**
   * Zero-based page of the latest request. onLoad moves it forward; refresh, search and onResume
   * reset it; a failed later page steps it back.
   */
  private int page;
  /**
   * Search text sent as the data parameter. It starts empty and changes only when the search icon
   * is tapped, so typing alone does not filter the list.
   */
  private String selData;
  private RecyclerViewScrollListener rvScrollListener;

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    return super.dispatchKeyEvent(event);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_check_list;
  }

  @Override
  protected void initData() {
    intent = getIntent();
    checks = new ArrayList<>();
    selData = "";
  }

  @Override
  protected void initView() {
    tbHead.setTitle("盘点记录");
    tbHead.setTitleTextColor(getResources().getColor(R.color.white));
    setSupportActionBar(tbHead);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);//这行代码决定着是否显示返回按钮

    adapter = new CheckAdapter(this);
    adapter.setOnClickItemListener(new CheckAdapter.onClickItemListener() {
      @Override
      public void onClick(int position) {
        intent = new Intent();
        intent.setClass(CheckListActivity.this, CheckDetailActivity.class);
        intent.putExtra("activityType", 0);
        // The record travels as an intent extra, which requires CheckBean to be Serializable or
        // Parcelable.
        intent.putExtra("check", checks.get(position));
        startActivity(intent);
      }
    });
    // Registered so that scrolling can call onLoad. Every callback of getAllCheck calls
    // setLoadingMore(false) to release the listener for the next load.
    rvScrollListener = new RecyclerViewScrollListener();
    rvScrollListener.setOnLoadListener(this);
    rvCheck.addOnScrollListener(rvScrollListener);
    rvCheck.setLayoutManager(new LinearLayoutManager(this));
    rvCheck.addItemDecoration(new DividerRecycler(this, LinearLayoutManager.VERTICAL));
    rvCheck.setAdapter(adapter);

    slCheck.setColorSchemeResources(R.color.sl1, R.color.sl2, R.color.sl3, R.color.sl4);
    slCheck.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Refresh restarts from page 0, so the reply replaces the list instead of being appended
        // to it.
        page = 0;
        getAllCheck();
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Fetches the list again each time the screen comes back into view. This includes the first
    // time, since initView starts no load.
    page = 0;
    getAllCheck();
  }

  private void getAllCheck() {
    // The page this reply answers; a reload or the next page may move page on before it comes.
    final int requestPage = page;
    Map<String, String> map = new HashMap<>();
    // enterpriseId comes from the user field inherited from BaseActivity.
    map.put("enterpriseId", "" + user.getEnterpriseId());
    map.put("data", selData);
    map.put("page", page + "");
    NetWorks.postGetAllCheck(map, new Observer<String>() {
      @Override
      public void onCompleted() {
        slCheck.setRefreshing(false);
        rvScrollListener.setLoadingMore(false);
      }

      @Override
      public void onError(Throwable e) {
        slCheck.setRefreshing(false);
        rvScrollListener.setLoadingMore(false);
        // A next page that failed is asked for again by the next scroll.
        if (requestPage > 0 && page == requestPage)
          page--;
        ToastUtils.shortToast("加载失败");
      }

      @Override
      public void onNext(String returnData) {
        LogUtils.i("return=" + returnData);
        slCheck.setRefreshing(false);
        rvScrollListener.setLoadingMore(false);
        // A next page asked for before the list was reloaded from page 0 is dropped.
        if (requestPage > page)
          return;
        Gson gson = new Gson();
        ReturnDataBean returnDataBean = gson.fromJson(returnData, ReturnDataBean.class);
        // 10001 is the code treated as success. On success, data holds a JSON array of CheckBean;
        // otherwise it holds a message that is shown as a toast.
        if (returnDataBean.getReturnCode() == 10001) {
          // Example: with pages 0 and 1 shown, a pull to refresh sends page 0, so the rows of both
          // pages are cleared before the new first page is added.
          if (requestPage == 0) {
            checks.clear();
          }
          List<CheckBean> objects = gson.fromJson(returnDataBean.getData(),
              new TypeToken<List<CheckBean>>(){}.getType());
          checks.addAll(objects);
          adapter.setDatas(checks);
        } else {
          ToastUtils.shortToast(returnDataBean.getData());
          // Same step back as in onError, here for a reply that arrived but reports failure.
          if (requestPage > 0 && page == requestPage)
            page--;
        }
      }
    });
  }

  @OnClick({R.id.ll_add, R.id.iv_sel})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_add:
        intent = new Intent();
        intent.setClass(this, CheckDetailActivity.class);
        intent.putExtra("activityType", 1);
        startActivity(intent);
        break;
      case R.id.iv_sel:
        // Trimming means a query of only spaces sends an empty data value, the same as no search.
        selData = etContent.getText().toString().trim();
        page = 0;
        getAllCheck();
        break;
    }
  }

  @Override
  public void onLoad() {
    // Example: with pages 0 and 1 loaded, page becomes 2 and its reply is appended. If that load
    // fails, page returns to 1, so the next onLoad asks for page 2 again.
    page++;
    getAllCheck();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) { // 菜单项选中处理函数
    switch (item.getItemId()) {
      case android.R.id.home:// actionBar的返回按钮
        finish();
        break;
    }
    return super.onOptionsItemSelected(item);
  }
}
