/*
 * Loads one residence site's detail for a DisasterResidenceDetailView through HttpUtil.getZhSite,
 * using string-valued request parameters. A response counts as success only with code 1 and a
 * non-null object, which is then passed whole to the view. Otherwise the server message, or a
 * fixed network-error text when the request fails, goes to onError.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.DisasterResidenceDetailView;
import com.brarevex.wg.modle.bean.other.ResidenceDetailBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class DisasterResidenceDetailPresenter {

    /**
     * Callback target, set once in the constructor.
     */
    private DisasterResidenceDetailView mView;

    public DisasterResidenceDetailPresenter(DisasterResidenceDetailView view) {
        mView = view;
    }

    public void getData(Map<String, String> map) {
        HttpUtil.getInstance().getZhSite(map).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<ResidenceDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ResidenceDetailBean bean) {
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
