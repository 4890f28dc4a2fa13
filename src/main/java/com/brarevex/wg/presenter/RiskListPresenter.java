/*
 * Holds a RiskListIView reference and defines no requests or other methods.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.iview.RiskListIView;

public class RiskListPresenter {

    private RiskListIView iView;

    public RiskListPresenter(RiskListIView iView) {
        this.iView = iView;
    }

}
