/*
 * Fetches disaster record history and per-state counts through HttpUtil and passes each outcome to
 * a DisasterRecordView. Each method builds one request from the caller's map, passes it through
 * RxUtils.toSimpleSingle and subscribes with its own anonymous observer that checks the response
 * code. The two methods are independent and may be called in any order. The presenter holds no
 * state beyond the view reference.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.DisasterRecordView;
import com.brarevex.wg.modle.bean.other.DisasterManageBean;
import com.brarevex.wg.modle.bean.other.DisasterStateNumberBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class DisasterRecordPresenter {

    /**
     * Receives every callback. It is set once in the constructor and is never null-checked before
     * use.
     */
    private DisasterRecordView mView;

    public DisasterRecordPresenter(DisasterRecordView view) {
        mView = view;
    }

    public void getData(Map<String, Object> map) {
        HttpUtil.getInstance().getDisaRecordHistList(map).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<DisasterManageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DisasterManageBean bean) {
                        // Success needs a code of 1 and a non-null object. Any other code, or code
                        // 1 with a null object, sends the server message to onError instead.
                        if (bean.code == 1 && bean.object != null) {
                            mView.onSuccess(bean.object.getList());
                        } else {
                            mView.onError(bean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error from the Single lands here. The exception itself is dropped
                        // and a fixed network-error text is shown.
                        mView.onError("网络异常");
                    }
                });
    }

    public void getNumber(Map<String, Object> map) {
        HttpUtil.getInstance().getDisaRecordDstate(map).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<DisasterStateNumberBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DisasterStateNumberBean bean) {
                        if (bean.code == 1 && bean.object != null) {
                            mView.onGetNumberSuccess(bean.object);
                        } else {
                            mView.onGetNumberError(bean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onGetNumberError("网络异常");
                    }
                });
    }

}
