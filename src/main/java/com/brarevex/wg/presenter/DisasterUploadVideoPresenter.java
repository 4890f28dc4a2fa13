/*
 * Sends the caller's map through HttpUtil.uploadTransferSP and reports the outcome to a
 * DisasterUploadVideoView.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.DisasterUploadVideoView;
import com.brarevex.wg.modle.bean.other.BaseRecord;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class DisasterUploadVideoPresenter {

    private DisasterUploadVideoView mView;

    public DisasterUploadVideoPresenter(DisasterUploadVideoView view) {
        mView = view;
    }

    /**
     * Map values are Objects, so the caller decides what each field holds. This method passes the
     * map on without reading it.
     */
    public void uploadTransferSP(Map<String, Object> map) {
        HttpUtil.getInstance().uploadTransferSP(map).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseRecord record) {
                        // A BaseRecord carries no payload, so code 1 alone means the upload was
                        // accepted. The server message is shown on both branches, and a failed
                        // request gives a fixed network-error text.
                        if (record.code == 1) {
                            mView.onUploadVideoSuccess(record.message);
                        } else {
                            mView.onUploadVideoError(record.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onUploadVideoError("网络异常");
                    }
                });
    }

}
