/*
 * Fetches the list of disaster data types, with no parameters, and reports it to
 * DisasterDataTypeView. The result goes to onDisasterDataTypeSuccess only when code is 1 and the
 * object is non-null. Every other outcome goes to onDisasterDataTypeError, which gets the server
 * message or, when the request fails outright, a fixed local text.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.DisasterDataTypeView;
import com.brarevex.wg.modle.bean.other.DisasterTypeListBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class DisasterDataTypePresenter {

    private DisasterDataTypeView mView;

    public DisasterDataTypePresenter(DisasterDataTypeView mView) {
        this.mView = mView;
    }

    public void getDataType() {
        // No id or paging is sent, so each call asks for the whole type list again and nothing is
        // cached here.
        HttpUtil.getInstance().getDateType()
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<DisasterTypeListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onDisasterDataTypeError("网络异常");
                    }

                    @Override
                    public void onSuccess(DisasterTypeListBean disasterTypeListBean) {
                        if (disasterTypeListBean.code == 1 && disasterTypeListBean.object != null) {
                            mView.onDisasterDataTypeSuccess(disasterTypeListBean.object);
                        } else {
                            mView.onDisasterDataTypeError(disasterTypeListBean.message);
                        }
                    }
                });
    }

}
