/*
 * Thin static wrappers over SmartRefreshLayout's RefreshLayout that start a refresh, switch
 * load-more on or off, and end either the pull-down refresh or the load-more once a request
 * returns.
 */
package com.brarevex.wg.utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartFreshUtil {

    // 自动下拉刷新，触发 OnRefreshListener
    public static void autoRefresh(RefreshLayout refreshLayout) {
        refreshLayout.autoRefresh();
    }

    public static void enableLoadMore(RefreshLayout refreshLayout, boolean enable) {
        refreshLayout.setEnableLoadMore(enable);
    }

    // isRefresh 为 true 结束下拉刷新，否则结束上拉加载
    public static void finishSmart(RefreshLayout refreshLayout, boolean isRefresh) {
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Ends only the pull-down refresh; a load-more still running is left as it is.
     */
    public static void finishFresh(RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
    }
}
