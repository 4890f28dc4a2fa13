/*
 * Loads one of two board lists for the logged-in user and an area code, then hands the view a flat
 * list of MissionItem entries. getBoardKind picks the request by type. Each request sends the
 * user's enterpriseId and organId as strings and registers its Disposable in a shared
 * CompositeDisposable. detachView clears that container, so requests still in flight stop
 * delivering results. On success, each record becomes one item, with a trailing marker item, or a
 * single marker when nothing came back. On failure, the view gets a fixed error text.
 */
package com.brarevex.wg.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.BoardKindIView;
import com.brarevex.wg.modle.bean.other.MissionItem;
import com.brarevex.wg.modle.bean.other.XjBoardRecord;
import com.brarevex.wg.modle.bean.other.ZgBoardRecord;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BoardKindPresenter implements BasePresenter {
    public static final String TAG = "BoardKindPresenter";
    private BoardKindIView iView;
    private Activity activity;
    /**
     * Every subscription adds its Disposable here in onSubscribe. clear() in detachView disposes
     * all of them but leaves the container usable, so the presenter can issue new requests
     * afterwards.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    public BoardKindPresenter(Activity activity, BoardKindIView iView) {
        this.activity = activity;
        this.iView = iView;
    }

    /**
     * 过滤数据
     */
    private List<XjBoardRecord.ObjectBean> filterList(List<XjBoardRecord.ObjectBean> list) {
        // Removes entries in place through the iterator, which avoids the
        // ConcurrentModificationException that removing inside a for-each would throw. The
        // returned list is the argument itself. Example: [A, null, B with empty organName] becomes
        // [A].
        for (Iterator<XjBoardRecord.ObjectBean> it = list.iterator(); it.hasNext(); ) {
            XjBoardRecord.ObjectBean bean = it.next();
            if (bean==null || TextUtils.isEmpty(bean.organName)){
                it.remove();
            }
        }
        return list;
    }

    @Override public void detachView() {
        disposables.clear();
    }

    /**
     * type 0 loads the Xj board and type 1 loads the Zg board. Any other value sends no request,
     * so the view gets neither getDataOk nor getDataError.
     */
    public void getBoardKind(final boolean isFresh, int type, String areaCode) {
        if (type == 0) {
            getBoardKindXj(isFresh, areaCode);
        } else if (type == 1) {
            getBoardKindZg(isFresh, areaCode);
        }
    }

    private void getBoardKindZg(final boolean isFresh, String areaCode) {
        // String concatenation turns the numeric enterpriseId and organId into text for the
        // request, and getUserInfo is read once per id.
        HttpUtil.getInstance().getZgBoardNew(LoginUtil.getUserInfo().enterpriseId + "",
                LoginUtil.getUserInfo().organId + "",areaCode).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<ZgBoardRecord>() {
            @Override public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            // Each ObjectBean becomes a MissionItem of kind 9, followed by one kind-12 item.
            // Example: 3 records give 4 items. A null record, null object or empty list yields one
            // kind-13 item only when isFresh is true, and an empty list otherwise. Any record is
            // accepted here whatever its code.
            @Override public void onSuccess(ZgBoardRecord record) {
                List<MissionItem> list = new ArrayList<>();
                if (record!=null && record.object != null && record.object.size()>0 ){
                    List<XjBoardRecord.ObjectBean> objListFromRecord = record.object;
                    // The whole record is serialized to JSON for DebugUtil.logTest on every
                    // non-empty success, before any items are built.
                    DebugUtil.logTest(TAG, GsonUtil.getGson().toJson(record));
                    List<XjBoardRecord.ObjectBean> objListFilter = objListFromRecord;
                    if (objListFilter.size()>0){
                        for (XjBoardRecord.ObjectBean objectBean : objListFilter) {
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
                //没有分页
                iView.getDataOk(isFresh,list,false);
            }

            // isFresh is passed back unchanged, so the view receives the same flag the request was
            // made with, alongside the fixed error text.
            @Override public void onError(Throwable e) {
                iView.getDataError(isFresh,"网络异常~");
            }
        });
    }

    private void getBoardKindXj(final boolean isFresh, String areaCode) {
        // Appending an empty string makes a null areaCode go out as the text "null" rather than as
        // a null argument.
        HttpUtil.getInstance().getXjBoardNew(LoginUtil.getUserInfo().enterpriseId + "",
                LoginUtil.getUserInfo().organId + "",areaCode + "").compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<XjBoardRecord>() {
            @Override public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            // Builds the same shape as the Zg branch but with kind-8 items: one per record, then
            // one kind-12 item. The single kind-13 item is added only on an empty or missing
            // result when isFresh is true.
            @Override public void onSuccess(XjBoardRecord record) {
                List<MissionItem> list = new ArrayList<>();
                if (record!=null && record.object != null && record.object.size()>0 ){
                    List<XjBoardRecord.ObjectBean> objListFromRecord = record.object;
                    DebugUtil.logTest(TAG, GsonUtil.getGson().toJson(record));
                    List<XjBoardRecord.ObjectBean> objListFilter = objListFromRecord;
                    if (objListFilter.size()>0){
                        for (XjBoardRecord.ObjectBean objectBean : objListFilter) {
                            list.add(new MissionItem(8,objectBean));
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
                //没有分页
                iView.getDataOk(isFresh,list,false);
            }

            @Override public void onError(Throwable e) {
                iView.getDataError(isFresh,"网络异常~");
            }
        });
    }
}
