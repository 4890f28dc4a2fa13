/*
 * Fetches one rescue team's detail by numeric id and forwards either the payload or an error
 * message to a RescueTeamDetailView.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.RescueTeamDetailView;
import com.brarevex.wg.modle.bean.other.RescueTeamDetailBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class RescueTeamDetailPresenter {

    /**
     * Held for the presenter's lifetime; the observer callbacks below reach the view through this
     * field.
     */
    private RescueTeamDetailView mView;

    public RescueTeamDetailPresenter(RescueTeamDetailView mView) {
        this.mView = mView;
    }

    public void getData(int id){
        HttpUtil.getInstance().getRescueTeamsDetail(id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<RescueTeamDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(RescueTeamDetailBean rescueTeamDetailBean) {

                        // The object check keeps a null payload from reaching onSuccess. Code 1
                        // with a null object goes to onError instead.
                        if(rescueTeamDetailBean.code==1&&rescueTeamDetailBean.object!=null){
                            mView.onSuccess(rescueTeamDetailBean.object);
                        }else{
                            mView.onError(rescueTeamDetailBean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Used when the request itself fails, so only a fixed network-error text
                        // is available to show.
                        mView.onError("网络异常");
                    }
                });
    }



}
