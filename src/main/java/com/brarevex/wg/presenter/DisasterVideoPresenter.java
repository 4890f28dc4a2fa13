/*
 * Fetches a video list for a DisasterVideoView through HttpUtil.getVideoList and passes the
 * response object, not an inner list, to the view.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.DisasterVideoView;
import com.brarevex.wg.modle.bean.other.DisasterVideoBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class DisasterVideoPresenter {

    private DisasterVideoView mView;

    public DisasterVideoPresenter(DisasterVideoView view) {
        mView = view;
    }

    public void getData(Map<String, Object> map) {
        HttpUtil.getInstance().getVideoList(map).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<DisasterVideoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DisasterVideoBean bean) {
                        // Code 1 with a non-null object is success. Any other code, or a missing
                        // object, sends the server message to onError.
                        if (bean.code == 1 && bean.object != null) {
                            mView.onSuccess(bean.object);
                        } else {
                            mView.onError(bean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // When the request itself fails, the exception is replaced by a fixed
                        // network-error text.
                        mView.onError("网络异常");
                    }
                });
    }

}
