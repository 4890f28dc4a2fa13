package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.TestingPointListView;
import com.brarevex.wg.modle.bean.other.TestingPointListBean;

import f.a.v;
import f.a.z.b_2;

import java.util.Map;

/**
 * Fetches the monitoring point list for the query parameters in the map.
 */
public class TestingPointListPresenter {

    private TestingPointListView mView;

    public TestingPointListPresenter(TestingPointListView view) {
        mView = view;
    }
    public void getMonitorPointList(Map<String, Object> map){
        HttpUtil.getInstance().getMonitorPointList(map).d(RxUtils::toSimpleSingle)
                .a(new v<TestingPointListBean>() {

                    @Override
                    public void onSubscribe(b_2 d) {
                    }

                    @Override
                    public void onSuccess(TestingPointListBean bean) {
                        if(bean.code == 1 && bean.object != null){
                            // Only the list inside the object is forwarded; the rest of the object
                            // is not passed on.
                            mView.onTestingPointListSuccess(bean.object.getList());
                        } else {
                            mView.onTestingPointListError(bean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures use a fixed message rather than the exception text.
                        mView.onTestingPointListError("网络异常");
                    }
                });
    }
}
