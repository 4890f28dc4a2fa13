/*
 * Delivers one DisasterBean.ObjectBean on success and an error string otherwise.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.other.DisasterBean;

public interface DisasterDateView {
    void onSuccess(DisasterBean.ObjectBean object);
    void onError(String error);

}
