/*
 * Residence detail contract: one ResidenceDetailBean.ObjectBean, or an error string.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.other.ResidenceDetailBean;

public interface DisasterResidenceDetailView {
    void onSuccess(ResidenceDetailBean.ObjectBean detailBean);
    void onError(String error);
}
