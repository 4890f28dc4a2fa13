/*
 * Follows the same flow as OnDutyInspectionPresenter and reports to the same OnDutyInspectionView
 * callbacks. Here the page of tasks is chosen by a user id and a time range given as strings.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.OnDutyInspectionView;
import com.brarevex.wg.modle.bean.other.OnDutyInspectionBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class OnDutyInspectionTotalPresenter {

    private OnDutyInspectionView mView;

    public OnDutyInspectionTotalPresenter(OnDutyInspectionView mView) {
        this.mView = mView;
    }

    /**
     * startTime and endTime are forwarded exactly as given, with no format check here. page and
     * pageSize are passed as ints.
     */
    public void getData(int userId, String startTime, String endTime, int page, int pageSize){
        HttpUtil.getInstance().getDisasterInspectTaskTotalList(userId, startTime, endTime, page, pageSize).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<OnDutyInspectionBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(OnDutyInspectionBean onDutyInspectionBean) {
                // Only object.getList() is passed on. Any code other than 1, or a null object,
                // sends the server's message to onError.
                if (onDutyInspectionBean.code == 1 && onDutyInspectionBean.object != null) {
                    mView.onSuccess(onDutyInspectionBean.object.getList());
                } else {
                    mView.onError(onDutyInspectionBean.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.onError("网络异常");
            }
        });
    }

}
