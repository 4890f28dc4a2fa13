/*
 * Statistics callbacks: a list of DisasterManageStatisticsBean.ObjectBean rows on success, a
 * message string on error.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.DisasterManageStatisticsBean;

import java.util.List;

public interface DisasterManageStatisticsView {
    void onGetSuccess(List<DisasterManageStatisticsBean.ObjectBean> objectBean);

    void onGetError(String msg);
}
