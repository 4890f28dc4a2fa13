/*
 * Loads the list of disaster types for a DisasterTypeListView. The request takes no parameters.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.DisasterTypeListView;
import com.brarevex.wg.modle.bean.other.DisasterTypeListBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class DisasterTypeListPresenter {

    private DisasterTypeListView mView;

    public DisasterTypeListPresenter(DisasterTypeListView view) {
        mView = view;
    }

    /**
     * Takes no arguments. Every call issues a fresh request, and nothing is cached here.
     */
    public void getDisasterType() {
        HttpUtil.getInstance().getDisasterType().compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<DisasterTypeListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DisasterTypeListBean bean) {
                        // Success needs code 1 and a non-null object, which is passed whole to
                        // onDisasterTypeSuccess. Otherwise the server message goes to
                        // onDisasterTypeError.
                        if (bean.code == 1 && bean.object != null) {
                            mView.onDisasterTypeSuccess(bean.object);
                        } else {
                            mView.onDisasterTypeError(bean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception is discarded and replaced by a fixed network-error text.
                        mView.onDisasterTypeError("网络异常");
                    }
                });
    }

}
