/*
 * Submits a complaint report built as a SubmitComplaintBean. It tells a SubmitComplaintView
 * whether the submission succeeded and passes the server message either way.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.SubmitComplaintView;
import com.brarevex.wg.modle.bean.SubmitComplaintBean;
import com.brarevex.wg.modle.bean.other.BaseRecord;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class SubmitComplaintPresenter {

    private SubmitComplaintView mView;

    public SubmitComplaintPresenter(SubmitComplaintView mView) {
        this.mView = mView;
    }

    /**
     * 上报投诉
     */
    public void submitComplaintsReport(SubmitComplaintBean complaintBean){
        HttpUtil.getInstance().submitComplaintsReport(complaintBean)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseRecord submitComplaintBean) {
                        // Only code is checked. The message goes to onSubmitSuccess or
                        // onSubmitError depending on it.
                        if(submitComplaintBean.code==1 ){
                            mView.onSubmitSuccess(submitComplaintBean.message);
                        }else{
                            mView.onSubmitError(submitComplaintBean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike a server rejection, a failed request appends the Throwable's
                        // message to the fixed network-error text. The view therefore shows the
                        // fixed text followed directly by e.getMessage(), or by the word null when
                        // the exception has no message.
                        mView.onSubmitError("网络异常" + e.getMessage());
                    }
                });
    }



}
