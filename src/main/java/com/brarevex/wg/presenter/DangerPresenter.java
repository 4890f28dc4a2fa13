/*
 * Loads one page of hidden-danger reminder records for the logged-in user's enterprise and turns
 * it into typed rows for DangerIView. getData reorders its arguments and passes them to
 * getCommonDangers. That method reads the enterprise id from LoginUtil and sends all four query
 * values as strings. On success it wraps each record as an AnyItem of type 0. It appends a type 1
 * item on the last page, or a type 2 item when a refresh comes back empty. Every failure, and
 * every incomplete response, goes to getDataError with the same isFresh flag.
 */
package com.brarevex.wg.presenter;

import android.app.Activity;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.DangerIView;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.WarmingDangersRecord;
import com.brarevex.wg.utils.LoginUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class DangerPresenter implements BasePresenter {
    private DangerIView iView;
    private Activity activity;

    public DangerPresenter(Activity activity, DangerIView iView) {
        this.activity = activity;
        this.iView = iView;
    }

    @Override
    public void detachView() {

    }

    /**
     * getData receives (isFresh, code, page, pageSize) but calls getCommonDangers with (isFresh,
     * page, pageSize, code). The three trailing ints can swap silently, so both signatures must
     * change together.
     */
    public void getData(boolean isFresh, int code, int page, int pageSize) {
        getCommonDangers(isFresh, page, pageSize, code);
    }


    private void getCommonDangers(final boolean isFresh, final int page, int pageSize, int code) {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        // Each int becomes a String by concatenation with the empty literal, so page 2 is sent as
        // "2". The enterprise id comes from the stored login record, so this call needs a
        // logged-in user first.
        HttpUtil.getInstance().getHiddenRemind("" + userInfo.enterpriseId, "" + page, "" + pageSize, "" + code).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<WarmingDangersRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(WarmingDangersRecord record) {
                        // A response is usable only when code is 1 and both object and list are
                        // non-null. Anything else shows the view the same text as a transport
                        // failure.
                        if (record == null || record.code != 1 || record.object == null || record.object.list == null) {
                            iView.getDataError(isFresh, "网络异常~");
                            return;
                        }
                        List<AnyItem> resultList = new ArrayList<>();
                        if (record.object.list.size() > 0) {
                            for (WarmingDangersRecord.ListBean a : record.object.list) {
                                resultList.add(new AnyItem(0, a));
                            }
                            // For example, page 3 of pages 3 gives isHasMore false, so a type 1
                            // end marker follows the rows. Page 2 of 3 gets no marker.
                            boolean isHasMore = page < record.object.pages;
                            if (!isHasMore) {
                                resultList.add(new AnyItem(1, null));
                            }

                            iView.getDataOk(isFresh, resultList, isHasMore);
                        } else {
                            // An empty page while loading more produces an empty list with no
                            // marker. Only a refresh adds the type 2 item.
                            if (isFresh) {
                                resultList.add(new AnyItem(2, null));
                            }
                            iView.getDataOk(isFresh, resultList, false);
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        iView.getDataError(isFresh, "网络异常~");
                    }
                });


    }
}
