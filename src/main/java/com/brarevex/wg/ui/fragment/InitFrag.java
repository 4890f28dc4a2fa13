/*
 * Hooks a fragment implements for setup, views, layout and data loading.
 */
package com.brarevex.wg.ui.fragment;

public interface InitFrag {
    void init();

    void initView();

    void setLayoutId();

    void initData();

    void loadData();

    void freshData();
}
