/*
 * Requests disaster chart data with caller-built map parameters and hands the response object to
 * DisasterChatView. Success needs code 1 and a non-null object. Any other response sends the
 * server message to onError. A transport or parse failure sends a fixed local text through that
 * same onError, so the method called does not separate the two cases.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.DisasterChatView;
import com.brarevex.wg.modle.bean.other.DisasterChatBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class DisasterChatPresenter {

    private DisasterChatView mView;

    public DisasterChatPresenter(DisasterChatView mView) {
        this.mView = mView;
    }

    public void getData(Map<String, Object> map) {
        // The map goes to the service call as given, and no key is checked or added here.
        HttpUtil.getInstance().getDisasterChatData(map)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<DisasterChatBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError("网络异常");
                    }

                    @Override
                    public void onSuccess(DisasterChatBean disasterChatBean) {
                        if (disasterChatBean.code == 1 && disasterChatBean.object != null) {
                            mView.onSuccess(disasterChatBean.object);
                        } else {
                            mView.onError(disasterChatBean.message);
                        }
                    }
                });
    }

}
