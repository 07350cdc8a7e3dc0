// Small stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh), written for this project:
// only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/** What a refresh/load-more callback receives: the layout that asked for the data. */
public interface RefreshLayout {

    boolean autoRefresh();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMoreWithNoMoreData();
}
