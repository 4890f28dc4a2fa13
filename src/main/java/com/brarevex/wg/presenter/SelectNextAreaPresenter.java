package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.SelectNextAreaView;
import com.brarevex.wg.modle.bean.xf.XfUnitNextAreaBean;

import f.a.v;
import f.a.z.b_2;

/**
 * Fetches the areas below the given area id, a String here, for the area callbacks.
 */
public class SelectNextAreaPresenter {

    private SelectNextAreaView mView;

    public SelectNextAreaPresenter(SelectNextAreaView mView) {
        this.mView = mView;
    }

    public void getData(String id){
        HttpUtil.getInstance().queryNextArea(id)
                .d(RxUtils::toSimpleSingle)
                .a(new v<XfUnitNextAreaBean>() {

                    @Override
                    public void onSubscribe(b_2 d) {

                    }

                    @Override
                    public void onSuccess(XfUnitNextAreaBean areaBean) {
                        // A null object counts as failure even with code 1, and the server message
                        // is forwarded.
                        if(areaBean.code==1&&areaBean.object!=null){
                            mView.onAreaSuccess(areaBean.object);
                        }else{
                            mView.onAreaError(areaBean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures reach onAreaError only as the network-error text.
                        mView.onAreaError("网络异常");
                    }
                });
    }

}
