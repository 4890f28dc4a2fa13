package com.brarevex.wg.presenter;

/**
 * Presenter基类
 */
public interface BasePresenter<T> {
    // 释放资源
    public void detachView();
}
