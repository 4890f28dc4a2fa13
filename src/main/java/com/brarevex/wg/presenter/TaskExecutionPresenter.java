/*
 * Loads disaster response task records through getDisasterRecordResp for a string map. It reports
 * either the reply's object or its message to a TaskExecutionView.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.TaskExecutionView;
import com.brarevex.wg.modle.bean.other.TaskExecutionBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class TaskExecutionPresenter {

    private TaskExecutionView mView;

    public TaskExecutionPresenter(TaskExecutionView mView) {
        this.mView = mView;
    }

    /**
     * Every call starts a new request and subscribes a new observer; the presenter keeps no
     * results between calls.
     */
    public void getData(Map<String,String> map){
        HttpUtil.getInstance().getDisasterRecordResp(map)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<TaskExecutionBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(TaskExecutionBean taskExecutionBean) {
                        // Example: code 1 with an object goes to onSuccess, while code 1 with a
                        // null object, or any other code, goes to onError.
                        if(taskExecutionBean.code==1&&taskExecutionBean.object!=null){
                            mView.onSuccess(taskExecutionBean.object);
                        }else{
                            mView.onError(taskExecutionBean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures of the request itself report a fixed network-error text.
                        mView.onError("网络异常");
                    }
                });
    }



}
