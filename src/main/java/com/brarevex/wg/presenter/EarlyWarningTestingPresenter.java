/*
 * Fetches monitoring data from HttpUtil.getAppMonitorData for an EarlyWarningTestingView, sending
 * the caller's map unchanged.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.EarlyWarningTestingView;
import com.brarevex.wg.modle.bean.other.EarlyWarningTestingBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class EarlyWarningTestingPresenter {

    private EarlyWarningTestingView mView;

    public EarlyWarningTestingPresenter(EarlyWarningTestingView view) {
        mView = view;
    }

    public void getData(Map<String, Object> data) {
        HttpUtil.getInstance().getAppMonitorData(data).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<EarlyWarningTestingBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(EarlyWarningTestingBean bean) {
                        // Success needs code 1 and a non-null object, which goes whole to
                        // onTestingDataSuccess. Any other reply sends the server message to
                        // onTestingDataError.
                        if (bean.code == 1 && bean.object != null) {
                            mView.onTestingDataSuccess(bean.object);
                        } else {
                            mView.onTestingDataError(bean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request reports a fixed network-error text through the same
                        // error callback, so the callback alone does not tell server rejections
                        // from request failures.
                        mView.onTestingDataError("网络异常");
                    }
                });
    }

}
