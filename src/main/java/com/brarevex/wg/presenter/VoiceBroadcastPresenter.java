/*
 * Backs a voice broadcast screen with two independent requests: one loads the broadcast list for a
 * query map, and the other posts a voice message with its own parameter map. Each sends its reply
 * to a separate pair of view callbacks, so a list failure and a post failure can be told apart.
 * The list counts as loaded only with code 1 and a non-null object, while the post needs code 1
 * alone. Other replies pass on the server's message, and failed requests pass a fixed message.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.VoiceBroadcastView;
import com.brarevex.wg.modle.bean.VoiceBroadcastListBean;
import com.brarevex.wg.modle.bean.other.BaseRecord;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * 语音播报
 */
public class VoiceBroadcastPresenter {

    private VoiceBroadcastView mView;

    public VoiceBroadcastPresenter(VoiceBroadcastView view) {
        mView = view;
    }
    public void getData(Map<String, Object> map) {
        HttpUtil.getInstance().getBroadcastList(map).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<VoiceBroadcastListBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(VoiceBroadcastListBean bean) {
                        if(bean.code == 1 && bean.object != null){
                            mView.onGetDataSuccess(bean.object);
                        } else {
                            mView.onGetDataError(bean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onGetDataError("网络异常");
                    }
                });
    }

    /**
     * The map is sent as-is to postVoiceSpeak. On success the view gets the server's message
     * rather than any payload.
     */
    public void postVoice(Map<String, Object> map) {
        HttpUtil.getInstance().postVoiceSpeak(map).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseRecord bean) {
                        if(bean.code == 1){
                            mView.onPostVoiceSuccess(bean.message);
                        } else {
                            mView.onPostVoiceError(bean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onPostVoiceError("网络异常");
                    }
                });
    }
}
