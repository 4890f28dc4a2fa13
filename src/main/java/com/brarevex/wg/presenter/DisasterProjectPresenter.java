/*
 * Fetches the list of monitoring items, with no parameters, and hands it to DisasterProjectView.
 * The list goes to onMonitorItemListSuccess only when code is 1 and the object is non-null.
 * Otherwise onMonitorItemListError receives the server message, or a fixed local text when the
 * request fails outright.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.DisasterProjectView;
import com.brarevex.wg.modle.bean.other.MonitorItemListBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class DisasterProjectPresenter {

    private DisasterProjectView mView;

    public DisasterProjectPresenter(DisasterProjectView mView) {
        this.mView = mView;
    }

    public void getProjectData() {
        // No filter is sent, so each call asks for the full monitoring item list, and nothing here
        // keeps an earlier result.
        HttpUtil.getInstance().getMonitorItemList()
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<MonitorItemListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onMonitorItemListError("网络异常");
                    }

                    @Override
                    public void onSuccess(MonitorItemListBean monitorItemListBean) {
                        if (monitorItemListBean.code == 1 && monitorItemListBean.object != null) {
                            mView.onMonitorItemListSuccess(monitorItemListBean.object);
                        } else {
                            mView.onMonitorItemListError(monitorItemListBean.message);
                        }
                    }
                });
    }

}
