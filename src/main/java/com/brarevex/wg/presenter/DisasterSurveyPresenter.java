/*
 * Fetches a disaster survey list for a DisasterSurveyView through HttpUtil.getZhDisasterList and
 * hands the inner list to the view.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.DisasterSurveyView;
import com.brarevex.wg.modle.bean.other.DisasterSurveyBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class DisasterSurveyPresenter {

    /**
     * Receives both outcomes.
     */
    private DisasterSurveyView mView;

    public DisasterSurveyPresenter(DisasterSurveyView view) {
        mView = view;
    }

    public void getData(Map<String, String> map) {
        HttpUtil.getInstance().getZhDisasterList(map).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<DisasterSurveyBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DisasterSurveyBean bean) {
                        // Only the object is null-checked, and whatever getList returns goes to
                        // onSuccess as is. Other codes send the server message to onError, and a
                        // failed request sends a fixed network-error text.
                        if (bean.code == 1 && bean.object != null) {
                            mView.onSuccess(bean.object.getList());
                        } else {
                            mView.onError(bean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError("网络异常");
                    }
                });
    }

}
