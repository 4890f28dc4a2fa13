/*
 * Detail callbacks: one ResettlementDetailBean.ObjectBean, or an error string.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.other.ResettlementDetailBean;

public interface ResettlementDetailView {

    void onDetailSuccess(ResettlementDetailBean.ObjectBean object);
    void onDetailError(String error);
}
