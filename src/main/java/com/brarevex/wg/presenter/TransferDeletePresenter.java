/*
 * Deletes a transfer record identified by the caller's parameter map and tells the view the
 * result. The reply's code decides the callback: 1 means onDeleteSuccess and anything else means
 * onDeleteError, each carrying the server's message. A failure signalled through onError reaches
 * onDeleteError with a fixed message.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.TransferDeleteView;
import com.brarevex.wg.modle.bean.other.BaseRecord;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class TransferDeletePresenter {

    private TransferDeleteView mView;

    public TransferDeletePresenter(TransferDeleteView view) {
        mView = view;
    }

    public void deleteTransfer(Map<String, Object> map) {
        HttpUtil.getInstance().deleteTransfer(map).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseRecord bean) {
                        if(bean.code == 1){
                            // Success also carries the server's message rather than a fixed one.
                            mView.onDeleteSuccess(bean.message);
                        } else {
                            mView.onDeleteError(bean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onDeleteError("网络异常");
                    }
                });
    }
}
