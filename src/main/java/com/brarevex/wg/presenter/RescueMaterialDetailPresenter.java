/*
 * Requests the rescue-material detail for one id through HttpUtil and passes the Single through
 * RxUtils.toSimpleSingle. The anonymous observer then turns the reply into exactly one call on the
 * RescueMaterialDetailView: onSuccess with the payload, or onError with a message.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.RescueMaterialDetailView;
import com.brarevex.wg.modle.bean.other.RescueMaterialDetailBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class RescueMaterialDetailPresenter {

    private RescueMaterialDetailView mView;

    public RescueMaterialDetailPresenter(RescueMaterialDetailView mView) {
        this.mView = mView;
    }

    public void getData(int id){
        HttpUtil.getInstance().getSelectByAreaId(id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<RescueMaterialDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(RescueMaterialDetailBean rescueMaterialDetailBean) {

                        // Both conditions must hold. A reply with code 1 but a null object still
                        // goes to onError with the server's message.
                        if(rescueMaterialDetailBean.code==1&&rescueMaterialDetailBean.object!=null){
                            mView.onSuccess(rescueMaterialDetailBean.object);
                        }else{
                            mView.onError(rescueMaterialDetailBean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures here bring no server message, so the view is given a fixed
                        // network-error text instead of anything from the Throwable.
                        mView.onError("网络异常");
                    }
                });
    }



}
