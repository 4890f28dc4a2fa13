/*
 * Queries next-area data for a String id via queryNextArea. It reports the result to a
 * SelectNextAreaView through onAreaSuccess or onAreaError.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.SelectNextAreaView;
import com.brarevex.wg.modle.bean.xf.XfUnitNextAreaBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class SelectNextAreaPresenter {

    /**
     * Receives the outcome of every getData call through its area callbacks.
     */
    private SelectNextAreaView mView;

    public SelectNextAreaPresenter(SelectNextAreaView mView) {
        this.mView = mView;
    }

    /**
     * The String id is forwarded to queryNextArea as given.
     */
    public void getData(String id){
        HttpUtil.getInstance().queryNextArea(id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<XfUnitNextAreaBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(XfUnitNextAreaBean areaBean) {
                        // Success needs code 1 and a non-null object; otherwise onAreaError gets
                        // the reply's message.
                        if(areaBean.code==1&&areaBean.object!=null){
                            mView.onAreaSuccess(areaBean.object);
                        }else{
                            mView.onAreaError(areaBean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request failures give onAreaError a fixed network-error text.
                        mView.onAreaError("网络异常");
                    }
                });
    }

}
