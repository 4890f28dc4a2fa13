/*
 * Sends an edited transfer record to the server and reports the result. The bean goes unchanged to
 * HttpUtil.modTransfer. Code 1 leads to onUpdateSuccess and any other code to onUpdateError, both
 * with the server's message. A failed request gives onUpdateError a fixed message. It follows the
 * same shape as the add presenter but uses the update endpoint and callbacks.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.TransferUpdateView;
import com.brarevex.wg.modle.bean.other.BaseRecord;
import com.brarevex.wg.modle.bean.other.DisasterTransferPeopleBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class TransferUpdatePresenter {

    private TransferUpdateView mView;

    public TransferUpdatePresenter(TransferUpdateView view) {
        mView = view;
    }

    public void modTransfer(DisasterTransferPeopleBean transferPeopleBean) {
        HttpUtil.getInstance().modTransfer(transferPeopleBean).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseRecord bean) {
                        // Only the code and message of the reply are read.
                        if(bean.code == 1){
                            mView.onUpdateSuccess(bean.message);
                        } else {
                            mView.onUpdateError(bean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onUpdateError("网络异常");
                    }
                });
    }
}
