/*
 * Requests refreshed transfer data for a TransferHeadListView through HttpUtil and sends the
 * response to the view's success or error callback. Success needs a code of 1 and a non-null
 * object. Otherwise the server message is shown, and a failed request gives a fixed network-error
 * text.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.TransferHeadListView;
import com.brarevex.wg.modle.bean.other.TransferPeopleNewBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class DisasterRefreshTransferDataPresenter {

    private TransferHeadListView mView;

    public DisasterRefreshTransferDataPresenter(TransferHeadListView view) {
        mView = view;
    }

    public void getData(Map<String, Object> map) {
        HttpUtil.getInstance().refreshTransferData(map).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<TransferPeopleNewBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(TransferPeopleNewBean bean) {
                        // The whole object is passed on here, not an inner list as in
                        // DisasterRecordPresenter.
                        if (bean.code == 1 && bean.object != null) {
                            mView.onSuccess(bean.object);
                        } else {
                            mView.onError(bean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError("网络异常");
                    }
                });
    }

}
