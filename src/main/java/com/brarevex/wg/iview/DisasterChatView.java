/*
 * Receives a list of DisasterChatBean.ObjectBean records or an error string.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.other.DisasterChatBean;

import java.util.List;

public interface DisasterChatView {
    void onSuccess(List<DisasterChatBean.ObjectBean> recordList);
    void onError(String error);
}
