/*
 * Check result contract: one DangerousCheckBean.ObjectBean on success, a message on failure.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.other.DangerousCheckBean;

public interface DangerousCheckView {
    void onError(String msg);

    void onSuccess(DangerousCheckBean.ObjectBean objectBean);
}
