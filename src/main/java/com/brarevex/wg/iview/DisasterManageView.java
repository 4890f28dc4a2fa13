/*
 * Three independent success and error pairs: loading the ListBean list, confirming, and
 * cancelling, the last two returning plain strings.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.other.DisasterManageBean;

import java.util.List;

public interface DisasterManageView {

    void onDataListSuccess(List<DisasterManageBean.ObjectBean.ListBean> dataList);
    void onDataListError(String error);

    void onConfirmDisasterSuccess(String object);
    void onConfirmDisasterError(String error);

    void onCancelDisasterSuccess(String object);
    void onCancelDisasterError(String error);

}
