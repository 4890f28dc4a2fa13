/*
 * Two pairs: the record list reuses DisasterManageBean's ListBean type, and state counts arrive as
 * one DisasterStateNumberBean.ObjectBean.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.other.DisasterManageBean;
import com.brarevex.wg.modle.bean.other.DisasterStateNumberBean;

import java.util.List;

public interface DisasterRecordView {

    void onSuccess(List<DisasterManageBean.ObjectBean.ListBean> dataList);
    void onError(String error);

    void onGetNumberSuccess(DisasterStateNumberBean.ObjectBean dataList);
    void onGetNumberError(String error);

}
