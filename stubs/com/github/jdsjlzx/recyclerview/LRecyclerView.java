package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

/**
 * Stand-in for LRecyclerView (not served): a RecyclerView that asks for the next page when its
 * last row shows (load-more enabled, not loading, not at the end) and refreshes on refresh().
 * Styles and hints are accepted and not drawn. (Placeholder of the shop area; the orders area
 * finishes it.)
 */
public class LRecyclerView extends RecyclerView {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled = true;
    private boolean loading;
    private boolean noMore;

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPullRefreshEnabled(boolean enabled) {
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setHeaderViewColor(int indicator, int hint, int background) {
    }

    public void setFooterViewColor(int indicator, int hint, int background) {
    }

    public void setFooterViewHint(String loading, String noMore, String noNetwork) {
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void refresh() {
        noMore = false;
        if (refreshListener != null) {
            loading = true;
            refreshListener.onRefresh();
        }
    }

    /** Ends the refresh or load-more under way. */
    public void refreshComplete(int pageSize) {
        loading = false;
    }

    public void setNoMore(boolean noMore) {
        loading = false;
        this.noMore = noMore;
    }

    public boolean isNoMore() {
        return noMore;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        Adapter<?> adapter = getAdapter();
        if (loadMoreEnabled && !loading && !noMore && loadMoreListener != null && adapter != null
                && getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
            loading = true;
            loadMoreListener.onLoadMore();
        }
    }
}
