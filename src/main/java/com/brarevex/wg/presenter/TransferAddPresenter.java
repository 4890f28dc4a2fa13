/*
 * Submits a new transfer record and reports the outcome to the view. The bean is sent as-is
 * through HttpUtil.addTransfer. A reply with code 1 calls onAddSuccess, any other code calls
 * onAddError, and both receive the server's message. A failed request calls onAddError with a
 * fixed message.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.TransferAddView;
import com.brarevex.wg.modle.bean.other.BaseRecord;
import com.brarevex.wg.modle.bean.other.DisasterTransferPeopleBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class TransferAddPresenter {

    private TransferAddView mView;

    public TransferAddPresenter(TransferAddView view) {
        mView = view;
    }

    public void addTransfer(DisasterTransferPeopleBean transferPeopleBean) {
        HttpUtil.getInstance().addTransfer(transferPeopleBean).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseRecord bean) {
                        // No payload object is checked here; a code of 1 alone marks success,
                        // unlike the list loaders, which also need a non-null object.
                        if(bean.code == 1){
                            mView.onAddSuccess(bean.message);
                        } else {
                            mView.onAddError(bean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onAddError("网络异常");
                    }
                });
    }
}
