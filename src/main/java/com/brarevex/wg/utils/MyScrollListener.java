package com.brarevex.wg.utils;

import android.widget.AbsListView;

/**
 * AbsListView scroll listener that hands only the scroll state changes to scroll.
 */
public abstract class MyScrollListener implements AbsListView.OnScrollListener {

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        scroll(scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    protected abstract void scroll(int scrollState);
}
