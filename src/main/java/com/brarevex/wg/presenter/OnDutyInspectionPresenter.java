/*
 * Loads one page of on-duty inspection tasks for an activity code and a type. The
 * OnDutyInspectionView receives either the unwrapped task list or an error text.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.OnDutyInspectionView;
import com.brarevex.wg.modle.bean.other.OnDutyInspectionBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class OnDutyInspectionPresenter {

    private OnDutyInspectionView mView;

    public OnDutyInspectionPresenter(OnDutyInspectionView mView) {
        this.mView = mView;
    }

    /**
     * All four ints are passed to the request unchanged and in this order.
     */
    public void getData(int activityCode, int type, int page, int pageSize){
        HttpUtil.getInstance().getDisasterInspectTaskList(activityCode, type, page, pageSize).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<OnDutyInspectionBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(OnDutyInspectionBean onDutyInspectionBean) {
                // Only object.getList() reaches the view. A code other than 1 or a null object
                // forwards the server's message, and a failed request sends a fixed text.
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
