/*
 * Three pairs: a residence ListBean list, an update returning a string, and one
 * ResidenceStatisticsBean.ObjectBean for statistics, each with its own error method.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.ResidenceStatisticsBean;
import com.brarevex.wg.modle.bean.other.DisasterResidenceBean;

import java.util.List;

public interface DisasterResidenceView {
    void onSuccess(List<DisasterResidenceBean.ObjectBean.ListBean> detailBean);
    void onError(String error);
    void onUpdateSuccess(String object);
    void onUpdateError(String error);
    void onGetSuccess(ResidenceStatisticsBean.ObjectBean objectBean);
    void onGetError(String msg);
}
