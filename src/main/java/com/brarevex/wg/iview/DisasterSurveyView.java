/*
 * Survey callbacks: the DisasterSurveyBean ListBean entries, or an error string on failure.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.other.DisasterSurveyBean;

import java.util.List;

public interface DisasterSurveyView {
    void onSuccess(List<DisasterSurveyBean.ObjectBean.ListBean> surveyList);
    void onError(String error);
}
