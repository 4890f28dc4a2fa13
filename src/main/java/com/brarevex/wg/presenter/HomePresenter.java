/*
 * Holds a home view reference and does no work; detachView leaves the reference set.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.iview.HomeIView;

public class HomePresenter implements BasePresenter{
    private HomeIView iView;

    public HomePresenter(HomeIView homeIView) {
        iView=homeIView;
    }

    @Override
    public void detachView() {
    }
}
