/*
 * Delivers one DisasterInfoBean.ObjectBean via onDataSuccess, or an error string via onDataError.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.other.DisasterInfoBean;

public interface DisasterInfoView {
    void onDataSuccess(DisasterInfoBean.ObjectBean object);
    void onDataError(String error);
}
