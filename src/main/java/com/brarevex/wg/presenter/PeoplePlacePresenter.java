/*
 * Loads the sites available for people transfer for one disaster id. The PeoplePlaceView gets
 * either the unwrapped site list or an error text.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.PeoplePlaceView;
import com.brarevex.wg.modle.bean.other.PeoplePlaceBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

//可转移地点
public class PeoplePlacePresenter {

    private PeoplePlaceView mView;

    public PeoplePlacePresenter(PeoplePlaceView mView) {
        this.mView = mView;
    }

    /**
     * Loads transfer sites for disasterId, and the view receives only object.getSiteList(). Any code
     * other than 1, or a null object, forwards the server message to onError.
     */
    public void getData(int disasterId){
        HttpUtil.getInstance().getDisasterSiteList(disasterId).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<PeoplePlaceBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(PeoplePlaceBean peoplePlaceBean) {
                if (peoplePlaceBean.code == 1 && peoplePlaceBean.object != null) {
                    mView.onSuccess(peoplePlaceBean.object.getSiteList());
                } else {
                    mView.onError(peoplePlaceBean.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request sends a fixed text rather than a server message, so the view
                // gets a non-null string in this case as well.
                mView.onError("网络异常");
            }
        });
    }

}
