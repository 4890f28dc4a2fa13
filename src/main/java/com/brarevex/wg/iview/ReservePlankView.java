/*
 * Delivers one ReservePlanBean.ObjectBean on success, or an error string.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.other.ReservePlanBean;

public interface ReservePlankView {
    void onSuccess(ReservePlanBean.ObjectBean ObjectBean);
    void onError(String error);
}
