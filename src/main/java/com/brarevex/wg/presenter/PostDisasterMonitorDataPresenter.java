/*
 * Uploads one disaster monitoring data bean and reports the result to PostDisasterMonitorDataView.
 * The view gets the server's message on both outcomes and a fixed text when the request fails.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.PostDisasterMonitorDataView;
import com.brarevex.wg.modle.bean.other.BaseRecord;
import com.brarevex.wg.modle.bean.other.PostTestingDataBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class PostDisasterMonitorDataPresenter {

    private PostDisasterMonitorDataView mView;

    public PostDisasterMonitorDataPresenter(PostDisasterMonitorDataView mView) {
        this.mView = mView;
    }

    public void postDisasterMonitorData(PostTestingDataBean postBean){
        HttpUtil.getInstance().postDisasterMonitorData(postBean).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<BaseRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(BaseRecord baseRecord) {
                // Success depends only on code being 1. No object field is read, so the view
                // receives just the message text.
                if (baseRecord.code == 1) {
                    mView.onSuccess(baseRecord.message);
                } else {
                    mView.onError(baseRecord.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.onError("网络异常");
            }
        });
    }

}
