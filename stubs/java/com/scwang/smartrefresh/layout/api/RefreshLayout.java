// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this build; not the library's code.
package com.scwang.smartrefresh.layout.api;

/**
 * What refresh and load-more listeners may do with the layout that called them.
 */
public interface RefreshLayout {

    void finishRefresh();

    void finishLoadMore();

    /**
     * Ends loading and allows no further load until the next refresh.
     */
    void finishLoadMoreWithNoMoreData();

    void setEnableLoadMore(boolean enabled);
}
