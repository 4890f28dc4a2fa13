/*
 * Statistics callbacks: one PeopleMoveStatisticsBean.ObjectBean, or an error string.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.PeopleMoveStatisticsBean;

public interface PeopleMoveStatisticsView {

    void onGetSuccess(PeopleMoveStatisticsBean.ObjectBean objectBean);

    void onGetError(String str);
}
