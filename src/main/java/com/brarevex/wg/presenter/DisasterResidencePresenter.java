/*
 * Lists residence sites, updates a placement and fetches residence statistics for one
 * DisasterResidenceView. Each method sends its own request through HttpUtil and
 * RxUtils.toSimpleSingle and maps the reply onto a separate pair of view callbacks, so the three
 * can run side by side without sharing results. The list and statistics calls expect a payload and
 * null-check it. The update reads only the response code and message.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.DisasterResidenceView;
import com.brarevex.wg.modle.bean.ResidenceStatisticsBean;
import com.brarevex.wg.modle.bean.other.BaseRecord;
import com.brarevex.wg.modle.bean.other.DisasterResidenceBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class DisasterResidencePresenter {

    private DisasterResidenceView mView;

    public DisasterResidencePresenter(DisasterResidenceView view) {
        mView = view;
    }

    /**
     * Takes a string-valued map, while getStatisticsData takes Object values.
     */
    public void getData(Map<String, String> map) {
        HttpUtil.getInstance().getSelectZhSiteList(map).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<DisasterResidenceBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DisasterResidenceBean bean) {
                        // The inner list is checked too, so onSuccess never receives a null list.
                        // A code of 1 with no list goes to onError with whatever message the
                        // server sent.
                        if (bean.code == 1 && bean.object != null && bean.object.getList() != null) {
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

    /**
     * Sends a placement change. No data comes back, so code 1 alone decides success, and the
     * message is shown either way.
     */
    public void updatePlacement(Map<String, String> map) {
        HttpUtil.getInstance().updatePlacement(map).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseRecord record) {
                        if (record.code == 1) {
                            mView.onUpdateSuccess(record.message);
                        } else {
                            mView.onUpdateError(record.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onUpdateError("网络异常");
                    }
                });
    }

    /**
     * Statistics use their own onGetSuccess and onGetError callbacks, which keeps them apart from
     * the list and update results.
     */
    public void getStatisticsData(Map<String, Object> map) {
        HttpUtil.getInstance().getResidenceStatic(map).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<ResidenceStatisticsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ResidenceStatisticsBean bean) {
                        if (bean.code == 1 && bean.object != null) {
                            mView.onGetSuccess(bean.object);
                        } else {
                            mView.onGetError(bean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onGetError("网络异常");
                    }
                });
    }

}
