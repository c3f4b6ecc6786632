/*
 * Scroll listener that calls onLoad when a list with a LinearLayoutManager is scrolled down to its
 * last item. It sets its own loading flag when it fires. The caller must clear that flag with
 * setLoadingMore(false) once the new page is in, or no further loads are requested.
 */
package com.solnevo.free.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView 滑动到底部时加载更多
 */
public class RecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    private OnLoadListener onLoadListener;

    private boolean loadingMore;

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only downward scrolls (dy > 0) count; a pending load, a missing listener or another
        // layout manager type also stop it here.
        if (dy <= 0 || loadingMore || onLoadListener == null || !(manager instanceof LinearLayoutManager))
            return;
        int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        // e.g. with 20 items it fires once position 19 becomes visible.
        if (last >= manager.getItemCount() - 1) {
            loadingMore = true;
            onLoadListener.onLoad();
        }
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
