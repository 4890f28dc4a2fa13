/*
 * Testing data callbacks: a list of EarlyWarningTestingBean.ObjectBean entries, or an error
 * string.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.other.EarlyWarningTestingBean;

import java.util.List;

public interface EarlyWarningTestingView {
    void onTestingDataSuccess(List<EarlyWarningTestingBean.ObjectBean> msg);
    void onTestingDataError(String error);
}
