/*
 * Retrieves a reserve-plan template by id via getRespTemp and reports it to a ReservePlankView. It
 * chooses between onSuccess and onError from the reply's code and object.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.ReservePlankView;
import com.brarevex.wg.modle.bean.other.ReservePlanBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class ReservePlanPresenter {

    private ReservePlankView mView;

    public ReservePlanPresenter(ReservePlankView mView) {
        this.mView = mView;
    }

    /**
     * The id is forwarded to getRespTemp as given, with no range check.
     */
    public void getData(int id){
        HttpUtil.getInstance().getRespTemp(id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<ReservePlanBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ReservePlanBean reservePlanBean) {

                        // For example, code 0, or code 1 with a null object, both end in onError
                        // with the reply's message.
                        if(reservePlanBean.code==1&&reservePlanBean.object!=null){
                            mView.onSuccess(reservePlanBean.object);
                        }else{
                            mView.onError(reservePlanBean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request failures show a fixed network-error text rather than the
                        // Throwable's message.
                        mView.onError("网络异常");
                    }
                });
    }



}
