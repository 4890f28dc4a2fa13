/*
 * Loads the rescue-goods area list, filtered by the caller's string map, and reports to a
 * RescueMaterialView with one callback per request.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.RescueMaterialView;
import com.brarevex.wg.modle.bean.other.RescueMaterialBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class RescueMaterialPresenter {

    private RescueMaterialView mView;

    public RescueMaterialPresenter(RescueMaterialView mView) {
        this.mView = mView;
    }

    /**
     * The map is handed straight to getRescueGoodsAreaList, and no keys or values are checked
     * here.
     */
    public void getData(Map<String,String> map){
        HttpUtil.getInstance().getRescueGoodsAreaList(map)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<RescueMaterialBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(RescueMaterialBean rescueMaterialBean) {

                        // Success requires code 1 and a non-null object. Any other code, or code 1
                        // with no object, calls onError with the reply's message.
                        if(rescueMaterialBean.code==1&&rescueMaterialBean.object!=null){
                            mView.onSuccess(rescueMaterialBean.object);
                        }else{
                            mView.onError(rescueMaterialBean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or conversion errors map to a fixed network-error text, and the
                        // Throwable itself is not passed on.
                        mView.onError("网络异常");
                    }
                });
    }



}
