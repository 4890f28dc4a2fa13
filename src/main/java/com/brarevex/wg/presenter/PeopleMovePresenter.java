/*
 * Handles people transfer records with two independent requests. One loads records for a parameter
 * map and reports through onSuccess or onError; the other posts a state change and reports through
 * onUpdateSuccess or onUpdateError. They share only the view.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.PeopleMoveView;
import com.brarevex.wg.modle.bean.other.BaseRecord;
import com.brarevex.wg.modle.bean.other.PeopleMoveBean;
import com.brarevex.wg.modle.bean.other.PostPeopleMoveBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Map;

//人员转移
public class PeopleMovePresenter {

    private PeopleMoveView mView;

    public PeopleMovePresenter(PeopleMoveView mView) {
        this.mView = mView;
    }

    /**
     * The string map goes to the request unchanged, so its keys come from the caller.
     */
    public void getData(Map<String, String> mParams){
        HttpUtil.getInstance().getTransfer4rcd(mParams).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<PeopleMoveBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(PeopleMoveBean peopleMoveBean) {
                // The whole object is passed to the view without unwrapping. Otherwise the
                // server's message is shown.
                if (peopleMoveBean.code == 1 && peopleMoveBean.object != null) {
                    mView.onSuccess(peopleMoveBean.object);
                } else {
                    mView.onError(peopleMoveBean.message);
                }

            }

            @Override
            public void onError(Throwable e) {
                mView.onError("网络异常");
            }
        });
    }

    /**
     * The bean is posted as it is. The result uses the update callbacks, so the view can tell the
     * two requests apart.
     */
    public void updatetransferState(PostPeopleMoveBean postPeopleMoveBean){
        HttpUtil.getInstance().updatetransferState(postPeopleMoveBean).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<BaseRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(BaseRecord baseRecord) {
                // Both branches forward the server's message. Only a failed request uses the fixed
                // text.
                if (baseRecord.code == 1) {
                    mView.onUpdateSuccess(baseRecord.message);
                } else {
                    mView.onUpdateError(baseRecord.message);
                }

            }

            @Override
            public void onError(Throwable e) {
                mView.onUpdateError("网络异常");
            }
        });
    }

}
