/*
 * Queries the rescue-team list with the caller's string parameters. It delivers either the object
 * from a successful reply or a message to a RescueTeamView.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.RescueTeamView;
import com.brarevex.wg.modle.bean.other.RescueTeamBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class RescueTeamPresenter {

    private RescueTeamView mView;

    public RescueTeamPresenter(RescueTeamView mView) {
        this.mView = mView;
    }

    /**
     * Each call subscribes a fresh observer, and the presenter keeps no state between calls apart
     * from the view.
     */
    public void getData(Map<String,String> map){
        HttpUtil.getInstance().getRescueTeams(map)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<RescueTeamBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(RescueTeamBean rescueTeamBean) {
                        // Only code 1 with a non-null object counts as success; otherwise the
                        // server's message is passed on unchanged.
                        if(rescueTeamBean.code==1&&rescueTeamBean.object!=null){
                            mView.onSuccess(rescueTeamBean.object);
                        }else{
                            mView.onError(rescueTeamBean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This fixed text is used for failed requests, in place of any detail from
                        // the Throwable.
                        mView.onError("网络异常");
                    }
                });
    }



}
