/*
 * Loads one of three board lists for an organization id and turns the reply into MissionItem
 * entries for the view. getData picks the loader by type. Each loader first makes sure a user is
 * logged in, then issues its request and stores the Disposable in a shared CompositeDisposable
 * that detachView clears. A reply counts only when it is non-null, has code 1 and has a non-null
 * object. Every other reply, and every transport failure, reaches getDataError with a fixed text.
 * The Zg loader additionally drops entries whose rectifyState is 2 before building items.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.BoardMissionIView;
import com.brarevex.wg.modle.bean.other.MissionItem;
import com.brarevex.wg.modle.bean.other.NotZgRiskDetailRecord;
import com.brarevex.wg.modle.bean.other.XjBoardListRecord;
import com.brarevex.wg.modle.bean.other.XjMissionsRecord;
import com.brarevex.wg.modle.bean.other.ZgBoardListRecord;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BoardMissionPresenter implements BasePresenter {
    public static final String TAG = "MissionPresenter";
    private BoardMissionIView iView;
    /**
     * Each loader's onSubscribe adds its Disposable here. detachView's clear() disposes pending
     * requests so their callbacks stop reaching iView, while still allowing later requests.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BoardMissionPresenter(BoardMissionIView iView) {
        this.iView = iView;
    }


    /**
     * Mutates the given list, which is record.object itself, through the iterator. Example:
     * rectifyState values [0, 2, 1] leave the entries with 0 and 1.
     */
    private List<NotZgRiskDetailRecord.ObjectBean> filterZgData(List<NotZgRiskDetailRecord.ObjectBean> list) {
        for (Iterator<NotZgRiskDetailRecord.ObjectBean> it = list.iterator(); it.hasNext(); ) {
            NotZgRiskDetailRecord.ObjectBean bean = it.next();
            if (bean.rectifyState==2){
                it.remove();
            }
        }
        return list;
    }


    /**
     * type 0 loads the Xj board, 1 the Zg board and 2 the Ys board. Any other value sends no
     * request and gives the view no callback. page and pageSize are forwarded to the loaders along
     * with orgId.
     */
    public void getData(final boolean isFresh, int type, int page, int pageSize,String orgId) {
        if (type == 0) {
            getListXjBoard(isFresh, page, pageSize, type,orgId);
        } else if (type == 1) {
            getListZgBoard(isFresh, page, pageSize, type,orgId);
        }else if (type==2){
            getListYsBoard(isFresh,page,pageSize,type,orgId);
        }
    }

    /**
     * 整改看板列表
     */
    private void getListZgBoard(final boolean isFresh, int page, int pageSize, int type, String orgId) {
        // Without a logged-in user no request is made. The view gets the same network-error text
        // it would get for a failed request, so the two cases look identical to it.
        if (LoginUtil.getUserInfo() == null) {
            iView.getDataError(isFresh, "网络异常~");
            return;
        }
        HttpUtil.getInstance().getListZgBoard(orgId).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<ZgBoardListRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(ZgBoardListRecord record) {//从网络获取到的列表项
                // A reply with any code other than 1, or with a null object, is reported as an
                // error even though the transport succeeded.
                if (record != null && record.code==1 && record.object != null){
                    List<MissionItem> list = new ArrayList<>();
                    List<NotZgRiskDetailRecord.ObjectBean> objListFromRecord = record.object;
                    if(objListFromRecord.size()>0){
                        // Logging happens before filterZgData, so the JSON still includes the
                        // entries with rectifyState 2 that are about to be removed.
                        DebugUtil.logTest(TAG, GsonUtil.getGson().toJson(record));
                        List<NotZgRiskDetailRecord.ObjectBean> objListFilter = filterZgData(objListFromRecord);
                        // Example: 3 entries, one with rectifyState 2, give two kind-9 items plus
                        // one kind-12 item. If every entry is removed and isFresh is false,
                        // getDataOk receives an empty list.
                        if (objListFilter.size()>0){
                            for (NotZgRiskDetailRecord.ObjectBean objectBean : objListFilter) {
                                list.add(new MissionItem(9,objectBean));
                            }
                            list.add(new MissionItem(12,null));
                        }else{
                            if (isFresh){
                                list.add(new MissionItem(13,null));
                            }
                        }
                    }else{
                        if (isFresh){
                            list.add(new MissionItem(13,null));
                        }
                    }

                    iView.getDataOk(isFresh,list,false);
                }else{
                    iView.getDataError(isFresh, "网络异常~");
                }
            }

            @Override
            public void onError(Throwable e) {
                iView.getDataError(isFresh, "网络异常~");
            }
        });
    }

    /**
     * 巡检看板列表
     */
    private void getListXjBoard(final boolean isFresh, int page, int pageSize, int type, String orgId) {
        if (LoginUtil.getUserInfo() == null) {
            iView.getDataError(isFresh, "网络异常~");
            return;
        }
        HttpUtil.getInstance().getListXjBoard(orgId).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<XjBoardListRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(XjBoardListRecord record) {
                        // The Xj list is not filtered. Each XjListBean becomes a kind-8 item, then
                        // one kind-12 item. An empty object list gives a single kind-13 item only
                        // when isFresh is true.
                        if (record!=null && record.code==1 && record.object != null ){
                            List<MissionItem> list = new ArrayList<>();
                            if(record.object.size()>0){
                                List<XjMissionsRecord.XjListBean> objectList = record.object;
                                DebugUtil.logTest(TAG, GsonUtil.getGson().toJson(record));
                                for (XjMissionsRecord.XjListBean objectBean : objectList) {
                                    list.add(new MissionItem(8,objectBean));
                                }
                                list.add(new MissionItem(12,null));
                            }else{
                                if (isFresh){
                                    list.add(new MissionItem(13,null));
                                }
                            }
                            iView.getDataOk(isFresh,list,false);
                        } else{
                            iView.getDataError(isFresh, "网络异常~");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        iView.getDataError(isFresh, "网络异常~");
                    }
                });
    }

    /**
     * 验收看板列表
     */
    private void getListYsBoard(final boolean isFresh, int page, int pageSize, int type, String orgId) {
        // Same logged-in check as the other loaders. It is done before the request so that no call
        // goes out without a user.
        if (LoginUtil.getUserInfo() == null) {
            iView.getDataError(isFresh, "网络异常~");
            return;
        }
        HttpUtil.getInstance().getListYsBoard(orgId).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<ZgBoardListRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(ZgBoardListRecord record) {
                        // The Ys board reuses ZgBoardListRecord but skips filterZgData, so entries
                        // with rectifyState 2 stay. Each becomes a kind-10 item, then one kind-12
                        // item.
                        if (record!=null && record.code==1 && record.object != null ){
                            List<MissionItem> list = new ArrayList<>();
                            if(record.object.size()>0){
                                List<NotZgRiskDetailRecord.ObjectBean> objectList = record.object;
                                DebugUtil.logTest(TAG, GsonUtil.getGson().toJson(record));
                                for (NotZgRiskDetailRecord.ObjectBean objectBean : objectList) {
                                    list.add(new MissionItem(10,objectBean));
                                }
                                list.add(new MissionItem(12,null));
                            }else{
                                if (isFresh){
                                    list.add(new MissionItem(13,null));
                                }
                            }
                            iView.getDataOk(isFresh,list,false);
                        } else{
                            iView.getDataError(isFresh, "网络异常~");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        iView.getDataError(isFresh, "网络异常~");
                    }
                });
    }

    @Override
    public void detachView() {
        disposables.clear();
    }
}
