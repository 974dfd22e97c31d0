package com.github.jdsjlzx.interfaces;

/** Stand-in for LRecyclerView's listener (library not served): pull-to-refresh. */
public interface OnRefreshListener {
    void onRefresh();
}
