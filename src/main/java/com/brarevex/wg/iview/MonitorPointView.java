/*
 * Two pairs: loading the MonitorPointBean.ObjectBean list, and posting data, whose success returns
 * a string.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.MonitorPointBean;

import java.util.List;

public interface MonitorPointView {
    void onMonitorPointListSuccess(List<MonitorPointBean.ObjectBean> msg);
    void onMonitorPointListError(String error);

    void onPostDataSuccess(String object);
    void onPostDataError(String error);
}
