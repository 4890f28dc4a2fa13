/*
 * Three independent pairs: report submission and check return strings, while the button check
 * returns a DisasterReportButtonBean.ObjectBean.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.other.DisasterReportButtonBean;

public interface DisasterReportView {
    void onDisasterReportSuccess(String object);
    void onDisasterReportError(String error);

    void onCheckSuccess(String object);
    void onCheckError(String error);

    void onCheckButtonSuccess(DisasterReportButtonBean.ObjectBean object);
    void onCheckButtonError(String error);
}
