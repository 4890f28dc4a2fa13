/*
 * Fetches monitoring points for a caller-built parameter map and uploads one monitoring data
 * entry. Each outcome goes to MonitorPointView through a success or an error callback for that
 * operation. Neither request keeps its Disposable, so nothing here cancels a request in flight.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.MonitorPointView;
import com.brarevex.wg.modle.bean.AddMonitorDataBean;
import com.brarevex.wg.modle.bean.MonitorPointBean;
import com.brarevex.wg.modle.bean.other.BaseRecord;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Map;

//监测点
public class MonitorPointPresenter {

    private MonitorPointView mView;

    public MonitorPointPresenter(MonitorPointView mView) {
        this.mView = mView;
    }

    //监测点
    public void getMonitorByDisaId(Map<String, Object> mParams){
        // mParams goes to the request unchanged; the caller decides its keys and values.
        HttpUtil.getInstance().getMonitorByDisaId(mParams).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<MonitorPointBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(MonitorPointBean monitorPointBean) {
                // A list is delivered only when code is 1 and object is non-null. Otherwise the
                // server's message goes to the error callback, while a failed request sends a
                // fixed text instead.
                if(monitorPointBean.code==1&&monitorPointBean.object!=null) {
                    mView.onMonitorPointListSuccess(monitorPointBean.object);
                } else {
                    mView.onMonitorPointListError(monitorPointBean.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.onMonitorPointListError("网络异常");
            }
        });
    }

    public void addMonitorDataApp(AddMonitorDataBean bean){
        HttpUtil.getInstance().addMonitorDataApp(bean).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<BaseRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(BaseRecord baseRecord) {
                // Both outcomes pass the server's message, so the view also gets server text on
                // success.
                if (baseRecord.code == 1) {
                    mView.onPostDataSuccess(baseRecord.message);
                } else {
                    mView.onPostDataError(baseRecord.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.onPostDataError("网络异常");
            }
        });

    }


}
