/*
 * Loads the detail of a single disaster by its int id and hands the response object to
 * DisasterInfoView. The result goes to onDataSuccess only when code is 1 and the object is
 * non-null. Otherwise onDataError receives the server message, or a fixed local text when the
 * request itself fails.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.DisasterInfoView;
import com.brarevex.wg.modle.bean.other.DisasterInfoBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class DisasterInfoPresenter {

    private DisasterInfoView mView;

    public DisasterInfoPresenter(DisasterInfoView mView) {
        this.mView = mView;
    }

    public void getData(int id) {
        HttpUtil.getInstance().getDisasterDetail(id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<DisasterInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onDataError("网络异常");
                    }

                    @Override
                    public void onSuccess(DisasterInfoBean disasterInfoBean) {
                        // Only the object reaches the view on success; the server message is
                        // dropped in that branch.
                        if (disasterInfoBean.code == 1 && disasterInfoBean.object != null) {
                            mView.onDataSuccess(disasterInfoBean.object);
                        } else {
                            mView.onDataError(disasterInfoBean.message);
                        }
                    }
                });
    }

}
