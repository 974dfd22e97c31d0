package com.github.jdsjlzx.interfaces;

/** Stand-in for LRecyclerView's refresh callback (not served). */
public interface OnRefreshListener {
    void onRefresh();
}
