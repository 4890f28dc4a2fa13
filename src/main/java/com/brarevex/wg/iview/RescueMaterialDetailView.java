/*
 * Detail callbacks: a list of RescueMaterialDetailBean.ObjectBean entries, or an error string.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.other.RescueMaterialDetailBean;

import java.util.List;

public interface RescueMaterialDetailView {
    void onSuccess(List<RescueMaterialDetailBean.ObjectBean> detailBean);
    void onError(String error);
}
