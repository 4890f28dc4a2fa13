/*
 * Delivers one RescueMaterialBean.ObjectBean on success, or an error string.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.other.RescueMaterialBean;

public interface RescueMaterialView {
    void onSuccess(RescueMaterialBean.ObjectBean detailBean);
    void onError(String error);
}
