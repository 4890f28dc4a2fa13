/*
 * Option data contract: one LoadOptionDataBean.ObjectBean, or an error string.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.other.LoadOptionDataBean;

public interface DisasterLoadDataView {
    void onDataSuccess(LoadOptionDataBean.ObjectBean object);
    void onDataError(String error);
}
