/*
 * Delivers one RescueTeamBean.ObjectBean on success, or an error string.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.other.RescueTeamBean;

public interface RescueTeamView {
    void onSuccess(RescueTeamBean.ObjectBean detailBean);
    void onError(String error);
}
