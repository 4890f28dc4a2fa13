/*
 * Video list callbacks: DisasterVideoBean.ObjectBean entries, or an error string.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.other.DisasterVideoBean;

import java.util.List;

public interface DisasterVideoView {
    void onSuccess(List<DisasterVideoBean.ObjectBean> videoList);
    void onError(String error);
}
