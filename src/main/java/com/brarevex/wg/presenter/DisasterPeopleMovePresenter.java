/*
 * Handles two requests about moving people during a disaster, each with its own
 * DisasterPeopleMoveView callbacks. getData loads transfer records from a String-to-String query
 * map. When code is 1 and the object is non-null, it passes the object on; otherwise it reports an
 * error. updatetransferState sends a PostPeopleMoveBean and treats code 1 alone as success. Both
 * requests report a failed call with a fixed local text.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.DisasterPeopleMoveView;
import com.brarevex.wg.modle.bean.other.BaseRecord;
import com.brarevex.wg.modle.bean.other.PeopleMoveBean;
import com.brarevex.wg.modle.bean.other.PostPeopleMoveBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class DisasterPeopleMovePresenter {

    private DisasterPeopleMoveView mView;

    public DisasterPeopleMovePresenter(DisasterPeopleMoveView mView) {
        this.mView = mView;
    }

    /**
     * The map holds only String values, so any numeric filter must already be a String. The result
     * goes to onSuccess or onError.
     */
    public void getData(Map<String, String> map) {
        HttpUtil.getInstance().getDisasterTransferByTransHead(map)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<PeopleMoveBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError("网络异常");
                    }

                    @Override
                    public void onSuccess(PeopleMoveBean peopleMoveBean) {
                        if (peopleMoveBean.code == 1 && peopleMoveBean.object != null) {
                            mView.onSuccess(peopleMoveBean.object);
                        } else {
                            mView.onError(peopleMoveBean.message);
                        }
                    }
                });
    }

    /**
     * The whole bean goes to the service in one call. Its outcome uses onUpdateSuccess and
     * onUpdateError, separate from the load callbacks, so both requests can run at once without
     * mixing their results.
     */
    public void updatetransferState(PostPeopleMoveBean mBean) {
        HttpUtil.getInstance().updatetransferState(mBean)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onUpdateError("网络异常");
                    }

                    @Override
                    public void onSuccess(BaseRecord baseRecord) {
                        // No response object is read. Both branches forward the server message, so
                        // the view shows the server's own text for success and refusal alike.
                        if (baseRecord.code == 1) {
                            mView.onUpdateSuccess(baseRecord.message);
                        } else {
                            mView.onUpdateError(baseRecord.message);
                        }
                    }
                });
    }
}
