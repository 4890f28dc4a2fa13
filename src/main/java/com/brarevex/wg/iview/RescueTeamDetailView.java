/*
 * Detail contract: one RescueTeamDetailBean.ObjectBean on success, an error string on failure.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.other.RescueTeamDetailBean;

public interface RescueTeamDetailView {
    void onSuccess(RescueTeamDetailBean.ObjectBean detailBean);
    void onError(String error);
}
