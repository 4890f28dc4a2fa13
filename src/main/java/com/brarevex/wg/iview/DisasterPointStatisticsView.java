/*
 * Statistics callbacks: one DisasterPointStatisticsBean.ObjectBean on success, a message string on
 * error.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.DisasterPointStatisticsBean;

public interface DisasterPointStatisticsView {

    void onGetSuccess(DisasterPointStatisticsBean.ObjectBean objectBean);

    void onGetError(String msg);
}
