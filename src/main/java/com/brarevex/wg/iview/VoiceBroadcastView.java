/*
 * Two callback pairs: one for loading the voice broadcast list and one for posting a voice
 * message, each with its own error variant.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.VoiceBroadcastListBean;

import java.util.List;

public interface VoiceBroadcastView {
    void onGetDataSuccess(List<VoiceBroadcastListBean.ObjectBean> list);
    void onGetDataError(String msg);

    void onPostVoiceSuccess(String msg);
    void onPostVoiceError(String msg);
}
