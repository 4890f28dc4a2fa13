/*
 * Fetches the transfer people list for the given integer id and reports it to the view. The
 * request goes through RxUtils.toSimpleSingle. Code 1 with a non-null object calls onSuccess with
 * that object. Any other reply calls onError with the server's message, and a failed request calls
 * onError with a fixed message.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.TransferPeopleView;
import com.brarevex.wg.modle.bean.other.TransferPeopleBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * 转移人员列表
 */
public class TransferPeoplePresenter {

    private TransferPeopleView mView;

    public TransferPeoplePresenter(TransferPeopleView view) {
        mView = view;
    }
    /**
     * disaId is passed straight into the request without any checking here.
     */
    public void getData(int disaId) {
        HttpUtil.getInstance().getTransferList(disaId).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<TransferPeopleBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(TransferPeopleBean bean) {
                        // A null object with code 1 is treated as an error, so onSuccess never
                        // receives null from this path.
                        if(bean.code == 1 && bean.object != null){
                            mView.onSuccess(bean.object);
                        } else {
                            mView.onError(bean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError("网络异常");
                    }
                });
    }
}
