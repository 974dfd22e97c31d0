/* Stand-in for SmartRefreshLayout 1.x's RefreshLayout (see ../SmartRefreshLayout.java). */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
