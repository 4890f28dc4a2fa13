package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.RescueMaterialDetailView;
import com.brarevex.wg.modle.bean.other.RescueMaterialDetailBean;

import f.a.v;
import f.a.z.b_2;

/**
 * Loads one rescue material record by id and passes it to the view.
 */
public class RescueMaterialDetailPresenter {

    private RescueMaterialDetailView mView;

    public RescueMaterialDetailPresenter(RescueMaterialDetailView mView) {
        this.mView = mView;
    }

    public void getData(int id){
        HttpUtil.getInstance().getSelectByAreaId(id)
                .d(RxUtils::toSimpleSingle)
                .a(new v<RescueMaterialDetailBean>() {
                    @Override
                    public void onSubscribe(b_2 d) {

                    }

                    @Override
                    public void onSuccess(RescueMaterialDetailBean rescueMaterialDetailBean) {

                        // Code 1 alone is not success. A null object also goes to onError,
                        // carrying the server's message.
                        if(rescueMaterialDetailBean.code==1&&rescueMaterialDetailBean.object!=null){
                            mView.onSuccess(rescueMaterialDetailBean.object);
                        }else{
                            mView.onError(rescueMaterialDetailBean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure shows the same network-error text. The throwable's details
                        // are dropped.
                        mView.onError("网络异常");
                    }
                });
    }



}
