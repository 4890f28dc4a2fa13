/*
 * Implements BasePresenter with an empty detachView and holds no state to release.
 */
package com.brarevex.wg.presenter;

@Deprecated
public class BoardKindChildPresenter implements BasePresenter {


    @Override
    public void detachView() {

    }
}
