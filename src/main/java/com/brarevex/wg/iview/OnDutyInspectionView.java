/*
 * Inspection list callbacks: OnDutyInspectionBean ListBean entries, or an error string.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.other.OnDutyInspectionBean;

import java.util.List;

public interface OnDutyInspectionView {
    void onSuccess(List<OnDutyInspectionBean.ObjectBean.ListBean> fitnessList);
    void onError(String error);
}
