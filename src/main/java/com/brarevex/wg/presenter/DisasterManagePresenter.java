/*
 * Groups four independent disaster-record requests: confirm, two forms of cancel, and a paged
 * list. Each request reports to its own pair of DisasterManageView callbacks. Apart from the view,
 * the calls share no state, so they can run in any order and each result arrives on its own. The
 * three write requests treat code 1 alone as success and pass the server message. The list request
 * also needs a non-null object and passes only its list.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.DisasterManageView;
import com.brarevex.wg.modle.bean.other.BaseRecord;
import com.brarevex.wg.modle.bean.other.DisasterManageBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class DisasterManagePresenter {

    private DisasterManageView mView;

    public DisasterManagePresenter(DisasterManageView mView) {
        this.mView = mView;
    }


    /**
     * All six values go to the service in this order. Five are int and only descs is a String, so
     * a swap among the ints still compiles.
     */
    public void confirmDisaRecord(int userId, int enterId, int recordId, int type, int respGrade, String descs) {
        HttpUtil.getInstance().confirmDisaRecord(userId, enterId, recordId, type, respGrade, descs)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onConfirmDisasterError("网络异常");
                    }

                    @Override
                    public void onSuccess(BaseRecord baseRecord) {
                        if (baseRecord.code == 1) {
                            mView.onConfirmDisasterSuccess(baseRecord.message);
                        } else {
                            mView.onConfirmDisasterError(baseRecord.message);
                        }
                    }
                });
    }

    /**
     * Cancels by a single record id. Its result uses the same view callbacks as
     * cancelDisasterRecord, so the view cannot tell which cancel produced a given result.
     */
    public void cancelDisaRecord(int id) {
        HttpUtil.getInstance().cancelDisaRecord(id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onCancelDisasterError("网络异常");
                    }

                    @Override
                    public void onSuccess(BaseRecord baseRecord) {
                        if (baseRecord.code == 1) {
                            mView.onCancelDisasterSuccess(baseRecord.message);
                        } else {
                            mView.onCancelDisasterError(baseRecord.message);
                        }
                    }
                });
    }

    /**
     * Sends a caller-built map instead of an id. A result here looks the same to the view as one
     * from cancelDisaRecord.
     */
    public void cancelDisasterRecord(Map<String, Object> map) {
        HttpUtil.getInstance().cancleDisasterRecord(map)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onCancelDisasterError("网络异常");
                    }

                    @Override
                    public void onSuccess(BaseRecord baseRecord) {
                        if (baseRecord.code == 1) {
                            mView.onCancelDisasterSuccess(baseRecord.message);
                        } else {
                            mView.onCancelDisasterError(baseRecord.message);
                        }
                    }
                });
    }

    /**
     * enterpriseId, page and pageSize are forwarded in that order. All three are int, so a swap still
     * compiles.
     */
    public void getData(int enterpriseId, int page, int pageSize) {
        HttpUtil.getInstance().getIndexDisaRecordList(enterpriseId, page, pageSize)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<DisasterManageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onDataListError("网络异常");
                    }

                    @Override
                    public void onSuccess(DisasterManageBean disasterManageBean) {
                        if (disasterManageBean.code == 1 && disasterManageBean.object != null) {
                            // Only object.getList() reaches the view. Any page totals in the
                            // object are dropped, so this call does not tell the view whether more
                            // pages exist.
                            mView.onDataListSuccess(disasterManageBean.object.getList());
                        } else {
                            mView.onDataListError(disasterManageBean.message);
                        }
                    }
                });
    }

}
