/*
 * Delivers the TransferInfoBean list nested in DisasterBean's transfer map bean, or an error
 * string.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.other.DisasterBean;

import java.util.List;

public interface DisasterRefreshDetailView {

    void onSuccess(List<DisasterBean.ObjectBean.DisasterRecordTransferMapBean.TransferInfoBean> transferInfo);
    void onError(String error);
}
