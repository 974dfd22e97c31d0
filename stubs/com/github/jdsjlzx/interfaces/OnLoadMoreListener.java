package com.github.jdsjlzx.interfaces;

/** Stand-in for LRecyclerView's listener (library not served): the list's end was reached. */
public interface OnLoadMoreListener {
    void onLoadMore();
}
