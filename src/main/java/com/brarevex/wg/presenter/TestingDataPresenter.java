/*
 * Fetches two kinds of data for one view: monitoring results for a caller-built query map, and the
 * list of monitor items. Each method sends its request through HttpUtil, passes it through
 * RxUtils.toSimpleSingle, and subscribes an observer that sends the reply to one of two view
 * callbacks. A reply counts as success only when its code is 1 and its object is non-null. Any
 * other reply passes on the server's message, and a failed request sends a fixed message instead.
 * The two calls are independent and can run in any order.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.TestingDataView;
import com.brarevex.wg.modle.bean.other.EarlyWarningTestingBean;
import com.brarevex.wg.modle.bean.other.MonitorItemListBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class TestingDataPresenter {

    private TestingDataView mView;

    public TestingDataPresenter(TestingDataView view) {
        mView = view;
    }
    /**
     * The map is passed unchanged as the request parameters, and nothing here checks its keys.
     */
    public void getData(Map<String, Object> map) {
        HttpUtil.getInstance().getAppMonitorData(map).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<EarlyWarningTestingBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(EarlyWarningTestingBean bean) {
                        // Both conditions must hold, so a reply with code 1 but a null object
                        // still goes to onError with the server's message.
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

    public void getProjectData() {
        HttpUtil.getInstance().getMonitorItemList().compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<MonitorItemListBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(MonitorItemListBean bean) {
                        if(bean.code == 1 && bean.object != null){
                            mView.onMonitorItemListSuccess(bean.object);
                        } else {
                            mView.onMonitorItemListError(bean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onMonitorItemListError("网络异常");
                    }
                });
    }
}
