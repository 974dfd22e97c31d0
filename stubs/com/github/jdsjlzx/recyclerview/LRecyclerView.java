/*
 * Unlike the library, which draws a refresh header and a load-more footer, this stub draws
 * neither: the adapter's own last row triggers load-more, and a downward drag released beyond
 * touch slop at the top triggers refresh. After onLoadMore the loading flag stays set until
 * refreshComplete or setNoMore clears it.
 */
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

/**
 * Stand-in for LRecyclerView (library not served): a RecyclerView whose refresh(), or a pull down
 * at its top while pull refresh is enabled, calls the refresh listener, and which asks for more
 * when a scroll stops at the last row, unless a refresh or load is running, setNoMore(true) was
 * set or load-more is disabled; after setLoadMoreEnabled(true) showing the last row asks too.
 * refreshComplete ends both. Header and footer styling are accepted and not drawn.
 */
public class LRecyclerView extends RecyclerView {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private LScrollListener scrollListener;
    private boolean refreshing;
    private boolean loading;
    private boolean noMore;
    private boolean loadMoreEnabled = true;
    private boolean loadWhenLastShown;
    private boolean pullRefreshEnabled = true;
    private float downY;

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setLScrollListener(LScrollListener listener) {
        scrollListener = listener;
    }

    public void refresh() {
        refreshing = true;
        noMore = false;
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public void refreshComplete(int pageSize) {
        refreshing = false;
        loading = false;
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loading = false;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        loadWhenLastShown = enabled;
    }

    /**
     * Empty here, as are the footer hint and progress-style setters below, while the library
     * applies them to its header and footer views.
     */
    public void setHeaderViewColor(int indicatorColor, int hintColor, int backgroundColor) {
    }

    public void setFooterViewColor(int indicatorColor, int hintColor, int backgroundColor) {
    }

    public void setFooterViewHint(String loading, String noMore, String noNetWork) {
    }

    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    /** A pull down let go with the list at its top refreshes. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && pullRefreshEnabled && !refreshing
                && !canScrollVertically(-1) && event.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            refresh();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (scrollListener != null) {
            scrollListener.onScrolled(dx, dy);
            if (dy > 0) scrollListener.onScrollDown();
            else if (dy < 0) scrollListener.onScrollUp();
        }
        if (loadWhenLastShown) {
            loadMoreAtLastRow();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(state);
        }
        if (state == SCROLL_STATE_IDLE) {
            loadMoreAtLastRow();
        }
    }

    private void loadMoreAtLastRow() {
        if (!loadMoreEnabled || loadMoreListener == null || refreshing || loading || noMore
                || !(getLayoutManager() instanceof LinearLayoutManager) || getAdapter() == null) {
            return;
        }
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (getAdapter().getItemCount() > 0 && last >= getAdapter().getItemCount() - 1) {
            loading = true;
            loadMoreListener.onLoadMore();
        }
    }

    public interface LScrollListener {
        void onScrollUp();

        void onScrollDown();

        void onScrolled(int distanceX, int distanceY);

        void onScrollStateChanged(int state);
    }
}
