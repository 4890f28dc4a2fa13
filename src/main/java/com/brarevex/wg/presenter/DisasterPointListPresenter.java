/*
 * Loads the disaster points for one area code and passes the response object to
 * DisasterPointListView. The result goes to onDisasterPointListSuccess only when code is 1 and the
 * object is non-null. Otherwise onDisasterPointListError receives the server message, or a fixed
 * local text when the request fails before any response is parsed.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.DisasterPointListView;
import com.brarevex.wg.modle.bean.other.DisasterPointListBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class DisasterPointListPresenter {

    private DisasterPointListView mView;

    public DisasterPointListPresenter(DisasterPointListView mView) {
        this.mView = mView;
    }

    public void getDisasterListByAreaCode(String code) {
        // The area code String goes to the service unchanged. Blank or null codes get no check
        // here and reach the server as given.
        HttpUtil.getInstance().getDisasterListByAreaCode(code)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<DisasterPointListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onDisasterPointListError("网络异常");
                    }

                    @Override
                    public void onSuccess(DisasterPointListBean disasterPointListBean) {
                        if (disasterPointListBean.code == 1 && disasterPointListBean.object != null) {
                            mView.onDisasterPointListSuccess(disasterPointListBean.object);
                        } else {
                            mView.onDisasterPointListError(disasterPointListBean.message);
                        }
                    }
                });
    }

}
