/*
 * Monitor item callbacks: a list of MonitorItemListBean.ObjectBean entries, or an error string.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.other.MonitorItemListBean;

import java.util.List;

public interface DisasterProjectView {

    void onMonitorItemListSuccess(List<MonitorItemListBean.ObjectBean> objectBean);

    void onMonitorItemListError(String error);
}
