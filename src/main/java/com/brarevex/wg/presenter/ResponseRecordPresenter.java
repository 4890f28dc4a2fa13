/*
 * Loads response records for a string parameter map via getResponseRecord. It routes either the
 * reply's object or its message to a ResponseRecordView.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.ResponseRecordView;
import com.brarevex.wg.modle.bean.other.ResponseRecordBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class ResponseRecordPresenter {

    /**
     * This view is the presenter's only state, so one presenter serves exactly one view.
     */
    private ResponseRecordView mView;

    public ResponseRecordPresenter(ResponseRecordView mView) {
        this.mView = mView;
    }

    public void getData(Map<String,String> map){
        HttpUtil.getInstance().getResponseRecord(map)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<ResponseRecordBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ResponseRecordBean responseRecordBean) {

                        // Example: a reply with code 1 and a null object is treated as a failure,
                        // and the view shows the reply's message.
                        if(responseRecordBean.code==1&&responseRecordBean.object!=null){
                            mView.onSuccess(responseRecordBean.object);
                        }else{
                            mView.onError(responseRecordBean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures of the request itself report a fixed network-error text, and
                        // the Throwable is not passed on.
                        mView.onError("网络异常");
                    }
                });
    }



}
