/*
 * Loads disaster data from a String-to-String query map and passes the response object to
 * DisasterDateView. Because the map holds only String values, the caller must convert any numbers
 * before calling getData. Code 1 with a non-null object goes to onSuccess. Any other response goes
 * to onError with the server message, and a failed request goes there with a fixed local text.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.DisasterDateView;
import com.brarevex.wg.modle.bean.other.DisasterBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class DisasterDataPresenter {

    private DisasterDateView mView;

    public DisasterDataPresenter(DisasterDateView mView) {
        this.mView = mView;
    }

    public void getData(Map<String, String> map) {
        HttpUtil.getInstance().getDisasterData(map)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<DisasterBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError("网络异常");
                    }

                    @Override
                    public void onSuccess(DisasterBean disasterBean) {
                        // Both conditions are needed: a code of 1 with a null object is reported
                        // as an error.
                        if (disasterBean.code == 1 && disasterBean.object != null) {
                            mView.onSuccess(disasterBean.object);
                        } else {
                            mView.onError(disasterBean.message);
                        }
                    }
                });
    }
}
