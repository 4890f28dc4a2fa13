/*
 * Loads the list of monitoring points for a query map and hands it to the view. The request runs
 * through RxUtils.toSimpleSingle. A reply with code 1 and a non-null object yields the list inside
 * that object. Any other reply passes the server message to the error callback, and a failed
 * request passes a fixed message.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.TestingPointListView;
import com.brarevex.wg.modle.bean.other.TestingPointListBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class TestingPointListPresenter {

    private TestingPointListView mView;

    public TestingPointListPresenter(TestingPointListView view) {
        mView = view;
    }
    public void getMonitorPointList(Map<String, Object> map){
        HttpUtil.getInstance().getMonitorPointList(map).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<TestingPointListBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(TestingPointListBean bean) {
                        if(bean.code == 1 && bean.object != null){
                            // Only the inner list is forwarded, not the wrapper object, so the
                            // view never sees the wrapper's other fields.
                            mView.onTestingPointListSuccess(bean.object.getList());
                        } else {
                            mView.onTestingPointListError(bean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onTestingPointListError("网络异常");
                    }
                });
    }
}
