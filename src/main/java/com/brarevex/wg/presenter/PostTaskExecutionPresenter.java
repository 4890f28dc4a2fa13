/*
 * Posts a task execution form as a string map and reports the result to a plain BaseView through
 * onSuccess or onError.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.BaseView;
import com.brarevex.wg.modle.bean.other.BaseRecord;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class PostTaskExecutionPresenter {

    private BaseView mView;

    public PostTaskExecutionPresenter(BaseView mView) {
        this.mView = mView;
    }

    /**
     * The map is posted unchanged, and its keys come from the caller.
     */
    public void postXExecuteTask(Map<String, String> mPostParams){
        HttpUtil.getInstance().postXExecuteTask(mPostParams).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<BaseRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(BaseRecord baseRecord) {
                // code 1 counts as success. Either way the view receives the server's message, and
                // only a failed request uses the fixed text.
                if (baseRecord.code==1) {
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
