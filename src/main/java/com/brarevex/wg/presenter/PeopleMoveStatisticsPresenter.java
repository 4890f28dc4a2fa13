/*
 * Requests transfer statistics for a caller-built parameter map. The PeopleMoveStatisticsView
 * receives either the statistics object or an error text.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.PeopleMoveStatisticsView;
import com.brarevex.wg.modle.bean.PeopleMoveStatisticsBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class PeopleMoveStatisticsPresenter {

    private PeopleMoveStatisticsView mView;

    public PeopleMoveStatisticsPresenter(PeopleMoveStatisticsView mView) {
        this.mView = mView;
    }

    /**
     * params is forwarded unchanged as an Object-valued map, unlike the String map that
     * PeopleMovePresenter sends.
     */
    public void getStatisticsData(Map<String, Object> params){
        HttpUtil.getInstance().getTransferStatic(params).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<PeopleMoveStatisticsBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(PeopleMoveStatisticsBean peopleMoveStatisticsBean) {
                // code 1 with a non-null object counts as success. The server's message is shown
                // otherwise, and a fixed text is sent when the request itself fails.
                if (peopleMoveStatisticsBean.code == 1 && peopleMoveStatisticsBean.object != null) {
                    mView.onGetSuccess(peopleMoveStatisticsBean.object);
                } else {
                    mView.onGetError(peopleMoveStatisticsBean.message);
                }

            }

            @Override
            public void onError(Throwable e) {
                mView.onGetError("网络异常");
            }
        });
    }

}
