/*
 * Requests statistics for disaster points with a caller-built map and passes the response object
 * to DisasterManageStatisticsView. The bean is imported from the bean package rather than
 * bean.other. The object goes to onGetSuccess only when code is 1 and the object is non-null.
 * Every other outcome goes to onGetError, with the server message or, on request failure, a fixed
 * local text.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.DisasterManageStatisticsView;
import com.brarevex.wg.modle.bean.DisasterManageStatisticsBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class DisasterManageStatisticsPresenter {

    private DisasterManageStatisticsView mView;

    public DisasterManageStatisticsPresenter(DisasterManageStatisticsView mView) {
        this.mView = mView;
    }

    public void getStaticZhPointData(Map<String, Object> map) {
        // The map is forwarded to getStaticZhPointData as given, and any filtering keys come from
        // the caller.
        HttpUtil.getInstance().getStaticZhPointData(map)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<DisasterManageStatisticsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onGetError("网络异常");
                    }

                    @Override
                    public void onSuccess(DisasterManageStatisticsBean disasterManageStatisticsBean) {
                        if (disasterManageStatisticsBean.code == 1 && disasterManageStatisticsBean.object != null) {
                            mView.onGetSuccess(disasterManageStatisticsBean.object);
                        } else {
                            mView.onGetError(disasterManageStatisticsBean.message);
                        }
                    }
                });
    }
}
