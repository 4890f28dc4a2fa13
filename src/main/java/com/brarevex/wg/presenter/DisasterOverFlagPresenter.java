/*
 * Asks the server for a disaster's over flag using a caller-built map and reports the answer to
 * DisasterOverFlagView. A response with code 1 goes to onOverSuccess. Any other code goes to
 * onOverError with the server message. A failed request reaches onOverError with a fixed local
 * text.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.DisasterOverFlagView;
import com.brarevex.wg.modle.bean.other.DisasterOverFlagBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class DisasterOverFlagPresenter {

    private DisasterOverFlagView mView;

    public DisasterOverFlagPresenter(DisasterOverFlagView mView) {
        this.mView = mView;
    }

    public void getOverFlag(Map<String, Object> map) {
        HttpUtil.getInstance().getDisasterOverFlag(map)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<DisasterOverFlagBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onOverError("网络异常");
                    }

                    @Override
                    public void onSuccess(DisasterOverFlagBean disasterOverFlagBean) {
                        // Only code is tested here, not whether object is null. A server reply of
                        // code 1 with no object therefore reaches onOverSuccess as null.
                        if (disasterOverFlagBean.code == 1) {
                            mView.onOverSuccess(disasterOverFlagBean.object);
                        } else {
                            mView.onOverError(disasterOverFlagBean.message);
                        }
                    }
                });
    }

}
