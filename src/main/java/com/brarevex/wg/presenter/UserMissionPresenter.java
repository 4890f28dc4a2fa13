/*
 * Fetches inspection tasks for a flag, user, enterprise and time, and turns them into MissionItem
 * rows for the view. On code 1, getDataOk receives the rows. Any other code hands the server's
 * message to getDataError, and a failed request sends a fixed message. detachView does nothing, so
 * a request started here still reports to the view after it detaches.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.UserMissionIView;
import com.brarevex.wg.modle.bean.other.MissionItem;
import com.brarevex.wg.modle.bean.other.PersionGridDetailRecord;
import com.brarevex.wg.modle.bean.other.XjMissionsRecord;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 网格员巡检任务数据
 */
public class UserMissionPresenter implements BasePresenter {
    public static final String TAG = "MissionPresenter";
    private UserMissionIView iView;

    public UserMissionPresenter(UserMissionIView homeIView) {
        iView = homeIView;
    }

    /**
     * flag is sent as a string, and userId, enterpriseId and time are passed through as given.
     */
    public void getData(int flag, String userId, String enterpriseId, String time) {
        HttpUtil.getInstance().persionGridDetail(String.valueOf(flag), userId, enterpriseId, time)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<PersionGridDetailRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(PersionGridDetailRecord periodicRecord) {
                        // Code 1 with no tasks still counts as success, and the list then holds
                        // one type 13 item.
                        if (periodicRecord != null && periodicRecord.code == 1) {
                            List<MissionItem> items = new ArrayList<>();
                            //添加巡检任务
                            if (periodicRecord.object != null && periodicRecord.object.size() > 0) {
                                // Each task becomes a type 8 item, and a single type 12 item
                                // closes the list, so two tasks give three items.
                                for (XjMissionsRecord.XjListBean maintain : periodicRecord.object) {
                                    MissionItem anyItem = new MissionItem(8, maintain);
                                    items.add(anyItem);
                                }
                                MissionItem end = new MissionItem(12, null);
                                items.add(end);
                            } else {
                                MissionItem end = new MissionItem(13, null);
                                items.add(end);
                            }

                            // The list passed on always has at least one item: either the closing
                            // type 12 item or the type 13 placeholder.
                            iView.getDataOk(items);

                        } else {
                            iView.getDataError(periodicRecord.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        iView.getDataError("网络异常~");
                    }
                });
    }

    @Override
    public void detachView() {

    }
}
