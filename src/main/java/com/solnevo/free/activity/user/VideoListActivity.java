/*
 * Lists teaching videos fetched from the server page by page, with pull-to-refresh and load-more
 * on scroll. onResume and a refresh set page to 0, and onLoad() moves page on by one; each then
 * calls getVideo(). The reply clears videos on page 0 and appends on later pages, then hands the
 * list to the adapter. Each reply compares its requestPage with the shared page field to drop
 * stale pages or roll back a failed one. Tapping a row opens the video's URL in another app.
 */
package com.solnevo.free.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnevo.free.R;
import com.solnevo.free.adapter.DividerRecycler;
import com.solnevo.free.adapter.VideoAdapter;
import com.solnevo.free.base.BaseActivity;
import com.solnevo.free.bean.ReturnDataBean;
import com.solnevo.free.bean.VideoBean;
import com.solnevo.free.net.NetWorks;
import com.solnevo.free.utils.LogUtils;
import com.solnevo.free.utils.RecyclerViewScrollListener;
import com.solnevo.free.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

public class VideoListActivity extends BaseActivity implements RecyclerViewScrollListener.OnLoadListener {
    @BindView(R.id.tb_head)
    Toolbar tbHead;
    @BindView(R.id.rv_video)
    RecyclerView rvVideo;
    @BindView(R.id.sl_video)
    SwipeRefreshLayout slVideo;

    private RecyclerViewScrollListener rvScrollListener;
    private VideoAdapter adapter;
    //视频列表
    private List<VideoBean> videos;
    //记录页数
    private int page;

    @Override
    protected void initView() {
        tbHead.setTitle("视频教学");
        tbHead.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(tbHead);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adapter = new VideoAdapter(this);
        adapter.setOnClickItemListener(new VideoAdapter.onClickItemListener() {
            @Override
            public void onClick(int position) {
                // position indexes videos, the same list given to the adapter.
                startUrl(videos.get(position).getUrl());
            }
        });
        // The scroll listener calls onLoad(). Its loading-more flag is reset in every reply path.
        rvScrollListener = new RecyclerViewScrollListener();
        rvScrollListener.setOnLoadListener(this);
        rvVideo.addOnScrollListener(rvScrollListener);
        rvVideo.setLayoutManager(new LinearLayoutManager(this));
        rvVideo.addItemDecoration(new DividerRecycler(this, LinearLayoutManager.VERTICAL));
        rvVideo.setAdapter(adapter);

        slVideo.setColorSchemeResources(R.color.sl1, R.color.sl2, R.color.sl3, R.color.sl4);
        slVideo.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                getVideo();
            }
        });
    }

    @Override
    protected void initData() {
        // The list is created once. The adapter and the row click handler share this same
        // instance.
        videos = new ArrayList<>();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded from page 0 each time the screen becomes visible.
        page = 0;
        getVideo();
    }

    private void getVideo() {
        // The page this reply answers; a reload or the next page may move page on before it comes.
        final int requestPage = page;
        Map<String, String> map=new HashMap<>();
        // page 0 replaces the list, a later page is appended to it.
        map.put("videoType","0");//0视频教学
        map.put("page", page + "");
        NetWorks.getVideo(map, new Observer<String>() {
            @Override
            public void onCompleted() {
                // Both spinners stop in every callback, whatever the outcome.
                slVideo.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
            }

            @Override
            public void onError(Throwable e) {
                slVideo.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
                // A next page that failed is asked for again by the next scroll.
                if (requestPage > 0 && page == requestPage)
                    page--;
                ToastUtils.shortToast("加载失败");
            }

            @Override
            public void onNext(String o) {
                LogUtils.i("return=" + o);
                slVideo.setRefreshing(false);
                rvScrollListener.setLoadingMore(false);
                // A next page asked for before the list was reloaded from page 0 is dropped.
                if (requestPage > page)
                    return;
                Gson gson = new Gson();
                ReturnDataBean dataBean = gson.fromJson(o, ReturnDataBean.class);
                // 10001 is the success code. Any other code means data holds a message, which is
                // shown as a toast.
                if (dataBean.getReturnCode() == 10001) {
                    if (requestPage == 0) {
                        videos.clear();
                    }
                    // data is a JSON string of its own, so it is parsed again into the video list.
                    List<VideoBean> list = gson.fromJson(dataBean.getData(), new TypeToken<List<VideoBean>>() {
                    }.getType());
                    videos.addAll(list);
                    adapter.setDatas(videos);
                } else {
                    ToastUtils.shortToast(dataBean.getData());
                    // A rejected next page is rolled back the same way as on error.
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
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    public void onLoad() {
        // page is moved on before the request is sent. The callbacks step it back if that page
        // fails.
        page++;
        getVideo();
    }

    /**
     * Asks the system for any app that can view the URL. If none exists, startActivity throws
     * ActivityNotFoundException.
     */
    public void startUrl(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }
}
