/*
 * Stand-in for SmartRefreshLayout 1.x (package com.scwang.smartrefresh.layout, not served; the
 * served 2.x kernel is built on the old support library and can't run here): pull to refresh is
 * androidx's SwipeRefreshLayout; load-more asks for the next page when a list inside is scrolled
 * to its end, once until finishLoadMore.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore = true;
    private boolean mLoading;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        super.setOnRefreshListener(() -> listener.onRefresh(this));
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    public RefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }

    public RefreshLayout finishLoadMore() {
        mLoading = false;
        return this;
    }

    /** Asks the listener for more unless it is off or a page is already on its way. */
    public void autoLoadMore() {
        if (mEnableLoadMore && !mLoading && mLoadMoreListener != null) {
            mLoading = true;
            mLoadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        autoLoadMore();
                    }
                }
            });
        }
    }
}
