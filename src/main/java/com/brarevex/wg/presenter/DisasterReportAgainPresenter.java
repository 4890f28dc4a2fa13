/*
 * Resubmits a disaster report held in a DisasterReportAgainBean and tells a DisasterReportView
 * whether the server accepted it. The reply is a plain BaseRecord, so only its code is checked. A
 * code of 1 reports success with the server message, and anything else reports that message as an
 * error.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.DisasterReportView;
import com.brarevex.wg.modle.bean.other.BaseRecord;
import com.brarevex.wg.modle.bean.other.DisasterReportAgainBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class DisasterReportAgainPresenter {

    private DisasterReportView mView;

    public DisasterReportAgainPresenter(DisasterReportView view) {
        mView = view;
    }

    public void postDisasterRecord(DisasterReportAgainBean bean) {
        HttpUtil.getInstance().postDisasterReportAgain(bean).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseRecord record) {
                        // No payload is expected, so no object null check is made. The message
                        // text is passed on in both branches.
                        if (record.code == 1) {
                            mView.onDisasterReportSuccess(record.message);
                        } else {
                            mView.onDisasterReportError(record.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onDisasterReportError("网络异常");
                    }
                });
    }

}
