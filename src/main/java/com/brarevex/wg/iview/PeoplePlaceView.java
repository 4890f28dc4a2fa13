/*
 * Delivers the SiteListBean entries nested in PeoplePlaceBean, or an error string.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.other.PeoplePlaceBean;

import java.util.List;

public interface PeoplePlaceView {
    void onSuccess(List<PeoplePlaceBean.ObjectBean.SiteListBean> list);
    void onError(String error);
}
