/*
 * Loads a list of resettled people from getZhSiteUserList with a String-to-Object map. It passes a
 * ResettlementView only the list held inside the reply's object, or an error message.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.ResettlementView;
import com.brarevex.wg.modle.bean.other.ResettlementPeopleBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class ResettlementPresenter {

    private ResettlementView mView;

    public ResettlementPresenter(ResettlementView mView) {
        this.mView = mView;
    }

    public void getData(Map<String ,Object> map){
        HttpUtil.getInstance().getZhSiteUserList(map)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<ResettlementPeopleBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ResettlementPeopleBean resettlementBean) {
                        if(resettlementBean.code==1&&resettlementBean.object!=null){
                            // The view receives object.getList(), not the object itself, so no
                            // other field of the object reaches it. The null check on object just
                            // above guards this call.
                            mView.onSuccess(resettlementBean.object.getList());
                        }else{
                            mView.onError(resettlementBean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failed requests report a fixed network-error text to the same onError
                        // callback used for server rejections.
                        mView.onError("网络异常");
                    }
                });
    }



}
