/*
 * Loads a people-safety list via getPeopleOkList with a String-to-Object map. It sends the inner
 * list, or an error message, to a SafetyListView.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.SafetyListView;
import com.brarevex.wg.modle.bean.other.SafetyBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class SafetyListPresenter {

    private SafetyListView mView;

    public SafetyListPresenter(SafetyListView mView) {
        this.mView = mView;
    }

    /**
     * The map goes to getPeopleOkList as given.
     */
    public void getData(Map<String, Object> map){
        HttpUtil.getInstance().getPeopleOkList(map)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SafetyBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SafetyBean safetyBean) {

                        if(safetyBean.code==1&&safetyBean.object!=null){
                            // Only object.getList() is passed on. The null check on object just
                            // above keeps this call from running on a null object.
                            mView.onSuccess(safetyBean.object.getList());
                        }else{
                            mView.onError(safetyBean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures of the request use a fixed network-error text.
                        mView.onError("网络异常");
                    }
                });
    }



}
