/*
 * Loads one page of reminder records for the logged-in user and turns them into typed list items
 * for a paged view. getData sends the stored enterprise id and user id together with the page, the
 * page size and the status. It converts the reply into AnyItem entries plus a flag telling whether
 * more pages exist. Each subscription is held in a CompositeDisposable so that detachView can stop
 * pending requests.
 */
package com.brarevex.wg.presenter;

import android.content.Context;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.UrgeWarmingIView;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.UrgeWarmingRecord;
import com.brarevex.wg.utils.LoginUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 催办提醒
 */
public class UrgeWarmingPresenter implements BasePresenter {

    private Context context;
    private UrgeWarmingIView iView;
    /**
     * Holds every in-flight request started by getData. clear() disposes them but leaves the
     * container usable, so the presenter can start new requests after detachView.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public UrgeWarmingPresenter(Context context, UrgeWarmingIView iView) {
        this.context = context;
        this.iView = iView;
    }

    public void getData(boolean isRefresh, int status, int page, int pageCount) {
        LoginRecord.object object = LoginUtil.getUserInfo();
        // Each numeric argument is sent in string form, so page 3 becomes "3".
        HttpUtil.getInstance().getUrgeRemind(object.enterpriseId + "", page + "", pageCount + "", status + "", object.id + "")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<UrgeWarmingRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(UrgeWarmingRecord homeRecord) {
                        // The reply must have code 1, an object and a list. A null at any level is
                        // reported with the same fixed message as a failed request.
                        if (homeRecord != null && homeRecord.code == 1
                                && homeRecord.object != null && homeRecord.object.list != null) {
                            List<AnyItem> items = new ArrayList<>();
                            int length = homeRecord.object.list.size();
                            boolean isCanLoadMore = false;
                            if (length > 0) {
                                for (UrgeWarmingRecord.ListBean item : homeRecord.object.list) {
                                    AnyItem anyItem = new AnyItem(0, item);
                                    items.add(anyItem);
                                }
                                // Worked example: page 3 of 3 pages gives false and appends a type
                                // 1 end item, while page 2 of 3 gives true and adds no end item.
                                isCanLoadMore = page < homeRecord.object.pages;
                                if (!isCanLoadMore) {
                                    AnyItem endItem = new AnyItem(1, null);
                                    items.add(endItem);
                                }
                            } else if (isRefresh) {
                                AnyItem endItem = new AnyItem(2, null);
                                items.add(endItem);
                            }
                            iView.getDataOk(isRefresh, items, isCanLoadMore);
                        } else {
                            iView.getDataError(isRefresh, "网络异常~");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        iView.getDataError(isRefresh, "网络异常~");
                    }
                });
    }

    @Override
    public void detachView() {
        disposables.clear();
    }
}
