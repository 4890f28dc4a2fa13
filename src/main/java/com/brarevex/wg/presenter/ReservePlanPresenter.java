package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.ReservePlankView;
import com.brarevex.wg.modle.bean.other.ReservePlanBean;

import f.a.v;
import f.a.z.b_2;

/**
 * Loads the plan template for the given id and forwards it to the view.
 */
public class ReservePlanPresenter {

    private ReservePlankView mView;

    public ReservePlanPresenter(ReservePlankView mView) {
        this.mView = mView;
    }

    public void getData(int id){
        HttpUtil.getInstance().getRespTemp(id)
                .d(RxUtils::toSimpleSingle)
                .a(new v<ReservePlanBean>() {
                    @Override
                    public void onSubscribe(b_2 d) {

                    }

                    @Override
                    public void onSuccess(ReservePlanBean reservePlanBean) {

                        // Both checks must hold. A code of 1 with a null object still takes the
                        // error path.
                        if(reservePlanBean.code==1&&reservePlanBean.object!=null){
                            mView.onSuccess(reservePlanBean.object);
                        }else{
                            mView.onError(reservePlanBean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure shows the same network-error text, whatever the cause.
                        mView.onError("网络异常");
                    }
                });
    }



}
