/*
 * Declares six setup hooks for activities: theme and layout choice, one-time init, view and
 * listener setup, and data initialisation, loading and refreshing.
 */
package com.brarevex.wg.ui.activity;

public interface InitAct {

    /**
     * 设置主题和layout id
     */
    void setThemeAndLayoutId();

    /**
     * 初始化
     */
    void init();

    /**
     * 设置view和Click监听;
     */
    void initView();

    /**
     * 初始化数据
     */
    void initData();


    /**
     * 加载数据
     */
    void loadData();

    /**
     * 刷新数据
     */
    void freshData();



}
