/*
 * Loads one check-detail record by id and reports it to DangerousCheckView. getData subscribes
 * through RxUtils.toSimpleSingle and calls exactly one view callback: onSuccess with the object
 * when code is 1 and the object is non-null, otherwise onError. onError receives the server
 * message, or a fixed local text when the request itself fails.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.DangerousCheckView;
import com.brarevex.wg.modle.bean.other.DangerousCheckBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class DangerousCheckPresenter {

    private DangerousCheckView mView;

    public DangerousCheckPresenter(DangerousCheckView mView) {
        this.mView = mView;
    }

    public void getData(int id) {
        HttpUtil.getInstance().getXqpc(id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<DangerousCheckBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError("网络异常");
                    }

                    @Override
                    public void onSuccess(DangerousCheckBean dangerousCheckBean) {
                        // A response with code 1 but a null object still goes to onError, carrying
                        // whatever message the server sent.
                        if (dangerousCheckBean.code == 1 && dangerousCheckBean.object != null) {
                            mView.onSuccess(dangerousCheckBean.object);
                        } else {
                            mView.onError(dangerousCheckBean.message);
                        }
                    }
                });
    }

}
