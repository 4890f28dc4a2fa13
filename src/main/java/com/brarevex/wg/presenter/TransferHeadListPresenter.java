/*
 * Loads the transfer list for a query map and passes the reply's object to the view as a whole.
 * Success requires code 1 and a non-null object. Otherwise the server's message goes to onError,
 * and a failed request sends a fixed message.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.TransferHeadListView;
import com.brarevex.wg.modle.bean.other.TransferPeopleNewBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * 转移清单
 */
public class TransferHeadListPresenter {

    private TransferHeadListView mView;

    public TransferHeadListPresenter(TransferHeadListView view) {
        mView = view;
    }
    /**
     * The map is forwarded unchanged to getTransferHeadList. Each call starts a separate request,
     * so replies from overlapping calls reach the same view in whatever order they complete.
     */
    public void getData(Map<String, Object> map) {
        HttpUtil.getInstance().getTransferHeadList(map).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<TransferPeopleNewBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(TransferPeopleNewBean bean) {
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
