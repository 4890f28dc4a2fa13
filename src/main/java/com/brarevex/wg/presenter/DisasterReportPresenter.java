/*
 * Sends disaster reports, warnings and confirmations, and checks record and button permissions,
 * all through HttpUtil, with results going to one DisasterReportView. Each of the five methods
 * issues one independent request, converts it with RxUtils.toSimpleSingle and handles it with its
 * own anonymous SingleObserver. Posting, warning and confirming share the onDisasterReportSuccess
 * and onDisasterReportError callbacks, so the callback alone does not show which of the three
 * finished. The two permission checks have their own callback pairs. No state other than the view
 * is held, so calls may overlap and their callbacks arrive in whatever order the responses
 * complete.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.DisasterReportView;
import com.brarevex.wg.modle.bean.other.BaseRecord;
import com.brarevex.wg.modle.bean.other.DisasterReportBean;
import com.brarevex.wg.modle.bean.other.DisasterReportButtonBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class DisasterReportPresenter {

    /**
     * Shared target for the callbacks of all five methods.
     */
    private DisasterReportView mView;

    public DisasterReportPresenter(DisasterReportView view) {
        mView = view;
    }

    /**
     * Posts a new report. A code of 1 means it was accepted, and the server message is passed to
     * the view in either case.
     */
    public void postDisasterRecord(DisasterReportBean bean) {
        HttpUtil.getInstance().postDisasterRecord(bean).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseRecord record) {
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

    /**
     * Sends the same bean type to a different endpoint, yet reports through the same callbacks as
     * postDisasterRecord.
     */
    public void addDisasterRecordWarn(DisasterReportBean bean) {
        HttpUtil.getInstance().addDisasterRecordWarn(bean).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseRecord record) {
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

    /**
     * Record permission check. Only the code decides between onCheckSuccess and onCheckError, and
     * the message is the only data passed on.
     */
    public void checkRecordAuth(Map<String, Object> map) {
        HttpUtil.getInstance().checkRecordAuth(map).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseRecord record) {
                        if (record.code == 1) {
                            mView.onCheckSuccess(record.message);
                        } else {
                            mView.onCheckError(record.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onCheckError("网络异常");
                    }
                });
    }

    public void checkButtonAuth(Map<String, Object> map) {
        HttpUtil.getInstance().checkButtonAuth(map).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<DisasterReportButtonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DisasterReportButtonBean bean) {
                        // Only the code is tested here, so a code of 1 with a null object still
                        // reaches onCheckButtonSuccess with null. The view must handle that case.
                        if (bean.code == 1) {
                            mView.onCheckButtonSuccess(bean.object);
                        } else {
                            mView.onCheckButtonError(bean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure is reported through the button-specific error callback, which
                        // keeps it apart from the report callbacks.
                        mView.onCheckButtonError("网络异常");
                    }
                });
    }

    /**
     * Confirmation shares the report callbacks, so a view that also posts reports sees the same
     * success path for both.
     */
    public void confirmDisasterRecord(DisasterReportBean bean) {
        HttpUtil.getInstance().confirmDisasterRecord(bean).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseRecord record) {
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
