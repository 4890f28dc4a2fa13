/*
 * Reason list callbacks: ResettlementReasonBean.ObjectBean entries, or an error string.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.other.ResettlementReasonBean;

import java.util.List;

public interface ResettlementReasonView {
    void onReasonSuccess(List<ResettlementReasonBean.ObjectBean> reasonList);
    void onReasonError(String error);
}
