/*
 * Posts an over-disaster request with string parameters. It reports the reply's message to a
 * generic BaseView through onSuccess or onError.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.BaseView;
import com.brarevex.wg.modle.bean.other.BaseRecord;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class StopResponsePresenter {

    private BaseView mView;

    public StopResponsePresenter(BaseView mView) {
        this.mView = mView;
    }

    public void postOverDisaster(Map<String, String> params) {
        HttpUtil.getInstance().postOverDisaster(params).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseRecord baseRecord) {
                        // Only code is checked and no object is read. In both branches, what the
                        // view receives is the message.
                        if (baseRecord.code == 1) {
                            mView.onSuccess(baseRecord.message);
                        } else {
                            mView.onError(baseRecord.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                            // A failed request passes a fixed network-error text instead of a
                            // server message.
                            mView.onError("网络异常");
                    }
                });
    }

}
