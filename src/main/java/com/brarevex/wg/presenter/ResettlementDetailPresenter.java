/*
 * Requests one resettlement-site user record with a String-to-Object parameter map. It reports to
 * a ResettlementDetailView through its onDetailSuccess and onDetailError callbacks, not through a
 * plain onSuccess/onError pair.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.ResettlementDetailView;
import com.brarevex.wg.modle.bean.other.ResettlementDetailBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class ResettlementDetailPresenter {

    private ResettlementDetailView mView;

    public ResettlementDetailPresenter(ResettlementDetailView mView) {
        this.mView = mView;
    }

    /**
     * The map values may be any Object, and they go to getZhSiteUser as given.
     */
    public void getZhSiteUser(Map<String ,Object> map){
        HttpUtil.getInstance().getZhSiteUser(map)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<ResettlementDetailBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ResettlementDetailBean detailBean) {
                        // A detail is delivered only when code is 1 and object is non-null. In
                        // every other case the server message goes to onDetailError.
                        if(detailBean.code == 1 && detailBean.object != null){
                            mView.onDetailSuccess(detailBean.object);
                        }else{
                            mView.onDetailError(detailBean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures share onDetailError with server-side failures and use
                        // a fixed network-error text.
                        mView.onDetailError("网络异常");
                    }
                });

    }

}
