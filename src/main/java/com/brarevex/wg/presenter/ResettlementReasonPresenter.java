/*
 * Fetches dictionary entries by type through getSysDicByType. It feeds them to a
 * ResettlementReasonView via onReasonSuccess, or reports onReasonError.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.ResettlementReasonView;
import com.brarevex.wg.modle.bean.other.ResettlementReasonBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class ResettlementReasonPresenter {

    private ResettlementReasonView mView;

    public ResettlementReasonPresenter(ResettlementReasonView mView) {
        this.mView = mView;
    }

    /**
     * The map is forwarded to getSysDicByType as given; no keys are checked here.
     */
    public void getData(Map<String ,Object> map){
        HttpUtil.getInstance().getSysDicByType(map)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<ResettlementReasonBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ResettlementReasonBean reasonBean) {
                        // Code 1 plus a non-null object is the only success path. Every other
                        // reply sends its message to onReasonError.
                        if(reasonBean.code==1&&reasonBean.object!=null){
                            mView.onReasonSuccess(reasonBean.object);
                        }else{
                            mView.onReasonError(reasonBean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request failures send a fixed network-error text to the same error
                        // callback.
                        mView.onReasonError("网络异常");
                    }
                });
    }

}
