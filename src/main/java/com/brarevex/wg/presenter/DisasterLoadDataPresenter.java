/*
 * Loads option data for one disaster record and one option type, and reports it to
 * DisasterLoadDataView. The two ints go straight to HttpUtil, and the result passes through
 * RxUtils.toSimpleSingle before the observer sees it. The object goes to onDataSuccess only when
 * code is 1 and the object is non-null. Otherwise onDataError receives the server message, or a
 * fixed local text on request failure.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.DisasterLoadDataView;
import com.brarevex.wg.modle.bean.other.LoadOptionDataBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class DisasterLoadDataPresenter {

    private DisasterLoadDataView mView;

    public DisasterLoadDataPresenter(DisasterLoadDataView mView) {
        this.mView = mView;
    }

    /**
     * disaRecordId comes before optionType, both here and in the service call. Swapping them still compiles
     * because both are int.
     */
    public void getLoadOptionData(int disaRecordId, int optionType) {
        HttpUtil.getInstance().getLoadOptionData(disaRecordId,optionType)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<LoadOptionDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onDataError("网络异常");
                    }

                    @Override
                    public void onSuccess(LoadOptionDataBean loadOptionDataBean) {
                        // A code other than 1, or a missing object, is treated alike and shows the
                        // server message.
                        if (loadOptionDataBean.code == 1 && loadOptionDataBean.object != null) {
                            mView.onDataSuccess(loadOptionDataBean.object);
                        } else {
                            mView.onDataError(loadOptionDataBean.message);
                        }
                    }
                });
    }

}
