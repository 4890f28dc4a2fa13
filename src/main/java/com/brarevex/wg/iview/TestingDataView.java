/*
 * Two independent success/error callback pairs: one for early-warning testing data and one for the
 * monitor item list, each reporting failure as message text.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.other.EarlyWarningTestingBean;
import com.brarevex.wg.modle.bean.other.MonitorItemListBean;

import java.util.List;

public interface TestingDataView {
    void onSuccess(List<EarlyWarningTestingBean.ObjectBean> datalist);

    void onError(String msg);

    void onMonitorItemListSuccess(List<MonitorItemListBean.ObjectBean> list);

    void onMonitorItemListError(String msg);

}
