/*
 * Requests disaster point statistics with a caller-built map and passes the response object to
 * DisasterPointStatisticsView. The bean is imported from the bean package rather than bean.other.
 * The object goes to onGetSuccess only when code is 1 and the object is non-null. Any other
 * outcome goes to onGetError, with the server message or, on request failure, a fixed local text.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.DisasterPointStatisticsView;
import com.brarevex.wg.modle.bean.DisasterPointStatisticsBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class DisasterPointStatisticsPresenter {

    private DisasterPointStatisticsView mView;

    public DisasterPointStatisticsPresenter(DisasterPointStatisticsView mView) {
        this.mView = mView;
    }

    public void getStatisticsData(Map<String, Object> map) {
        // The map is forwarded to getzhPointDataStatic as given, so the caller builds every query
        // key.
        HttpUtil.getInstance().getzhPointDataStatic(map)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<DisasterPointStatisticsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onGetError("网络异常");
                    }

                    @Override
                    public void onSuccess(DisasterPointStatisticsBean disasterPointStatisticsBean) {
                        if (disasterPointStatisticsBean.code == 1 && disasterPointStatisticsBean.object != null) {
                            mView.onGetSuccess(disasterPointStatisticsBean.object);
                        } else {
                            mView.onGetError(disasterPointStatisticsBean.message);
                        }
                    }
                });
    }
}
