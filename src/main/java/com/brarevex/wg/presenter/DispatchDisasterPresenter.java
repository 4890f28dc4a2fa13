/*
 * Posts a disaster dispatch request built from a string map and reports the server's answer to a
 * generic BaseView.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.BaseView;
import com.brarevex.wg.modle.bean.other.BaseRecord;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class DispatchDisasterPresenter {

    /**
     * Typed as the general BaseView, so any view with onSuccess and onError string callbacks can
     * drive this presenter.
     */
    private BaseView mView;

    public DispatchDisasterPresenter(BaseView view) {
        mView = view;
    }

    public void postDispatchDisaster(Map<String, String> map) {
        HttpUtil.getInstance().postDispatchDisaster(map).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseRecord record) {
                        // Code 1 alone signals success. The server message is passed on either
                        // way, and a failed request sends a fixed network-error text to onError.
                        if (record.code == 1) {
                            mView.onSuccess(record.message);
                        } else {
                            mView.onError(record.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError("网络异常");
                    }
                });
    }

}
