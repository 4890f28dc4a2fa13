/*
 * Uploads the stored offline hazard rows one at a time, then hands over to XJLoader. startLoad
 * reads all rows, drops later rows that repeat a uuid, and refuses to run while any of their uuids
 * is still in flight. start rewrites a row's photo lists from local paths to uploaded keys and
 * gives the row a uuid. sendRequest posts the row, and requestSuccess deletes it and moves on. Any
 * failure stops the chain through context.resetUpLoadState(false).
 */
package com.brarevex.wg.dbHelper.offLine;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.config.BaseApplication;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.greendao.DynamicUploadParamBeanDao;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.DynamicUploadParamBean;
import com.brarevex.wg.modle.bean.other.FileUploadBean;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.UpLoadRiskRecord;
import com.brarevex.wg.ui.activity.BaseDownLoadActivity;
import com.brarevex.wg.utils.AppUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class DynamicLoader implements BaseLoader{
    /**
     * Index into list of the row being uploaded; upLoad resets it to 0, and it advances only after
     * a row is accepted.
     */
    private int currPos = 0;
    /**
     * Snapshot taken in startLoad. Rows are deleted from the database as they succeed but stay in
     * this list, so currPos keeps indexing the snapshot.
     */
    private List<DynamicUploadParamBean> list;
    private Gson gson;
    private DynamicUploadParamBeanDao dao;
    private static DynamicLoader loader;
    /**
     * Uuids whose request has been sent but has not called back yet; used to refuse a second
     * concurrent send of the same row.
     */
    private List<String> requestUuid = new ArrayList<>();
    /**
     * Static and replaced by every getInstance call, so callbacks report to whichever activity
     * asked most recently.
     */
    private static BaseDownLoadActivity context;


    /**
     * Creates the shared instance lazily under a class lock; the context is assigned outside the
     * lock on every call.
     */
    public static DynamicLoader getInstance(BaseDownLoadActivity contex) {
        context = contex;
        synchronized (DynamicLoader.class){
            if(null == loader){
                loader = new DynamicLoader();
            }
        }
        return loader;
    }

    /**
     * Returns "" when no uploaded file has this local path, so that photo slot becomes empty. An
     * uploaded key maps to itself, so a row already rewritten by an earlier run keeps its photos.
     */
    private String getNetUrlByLocalPath(String localPath, List<FileUploadBean> list){
        for(FileUploadBean bean : list){
            if(localPath.equals(bean.localUrl) || localPath.equals(bean.netUrl)){
                return bean.netUrl;
            }
        }
        return "";
    }
    /**
     * Prepares list[currPos] and sends it. Each non-empty dangerPhoto entry is replaced by its
     * uploaded key. For example, ["/sdcard/a.jpg",""] with a file whose localUrl is /sdcard/a.jpg
     * and whose netUrl is hycg/1.jpg becomes ["hycg/1.jpg",""]. Empty slots are kept. rectifyPhoto
     * is handled the same way, but only when both rectifyTime and rectifyPhoto are set.
     */
    private void start(){
        if(context == null){
            return;
        }
        // Without a logged-in user the run stops here, and the remaining rows stay in the database
        // for a later run.
        if(!LoginUtil.isLogin()){
            context.resetUpLoadState(false);
            return;
        }
        DynamicUploadParamBean bean = list.get(currPos);
        List<FileUploadBean> filesList = bean.getFiles();

        //handle danger
        String s1 = bean.dangerPhoto;
        List<String> dangerS = gson.fromJson(s1,new TypeToken<List<String>>() {
        }.getType());
        for(String s : dangerS){
            if(!TextUtils.isEmpty(s)){
                // indexOf finds the first slot still holding this path, and set keeps the list
                // size, so the for-each iterator carries on.
                int index = dangerS.indexOf(s);
                String netUrl = getNetUrlByLocalPath(s, filesList);
                dangerS.set(index,netUrl);
            }
        }
        // This only changes the in-memory bean; it reaches the database only through the update
        // below, when a uuid is assigned.
        bean.dangerPhoto = gson.toJson(dangerS);

        //handle fix
        if(!TextUtils.isEmpty(bean.rectifyTime) && !TextUtils.isEmpty(bean.rectifyPhoto)) {
            String s2 = bean.rectifyPhoto;
            List<String> fixS = gson.fromJson(s2, new TypeToken<List<String>>() {
            }.getType());
            for (String s : fixS) {
                if (!TextUtils.isEmpty(s)) {
                    int index = fixS.indexOf(s);
                    String netUrl = getNetUrlByLocalPath(s, filesList);
                    fixS.set(index, netUrl);
                }
            }
            bean.rectifyPhoto = gson.toJson(fixS);
        }

        // The uuid is generated once (32 hex characters once the dashes are removed) and persisted
        // before sending. A later run therefore resends the same uuid, and the duplicate checks
        // can recognise it. The update also stores the photo fields rewritten above.
        if(TextUtils.isEmpty(bean.uuid)){
            bean.uuid = UUID.randomUUID().toString().replaceAll("-","");
            dao.update(bean);
        }
        DebugUtil.logTest(OffLineLoaderUtil.TAG,"即将上传第" + currPos +"条隐患，data=" + GsonUtil.getGson().toJson(bean));
        sendRequest(bean);
    }

    /**
     * Deletes the accepted row by _id, then starts the next snapshot row or, after the last one,
     * starts XJLoader with addData true; (currPos-1) in the log is the index just finished.
     */
    private void requestSuccess(DynamicUploadParamBean bean){
        dao.deleteByKey(bean._id);
        currPos++;
        if(currPos < list.size()){
            DebugUtil.logTest(OffLineLoaderUtil.TAG,"上传第" + (currPos-1) + "动态条隐患成功，开始下一条");
            start();
        }else{
            DebugUtil.logTest(OffLineLoaderUtil.TAG,"上传动态隐患结束，开始上传巡检数据");
            XJLoader.getInstance(context).startLoad(true);
        }
    }

    private void sendRequest(DynamicUploadParamBean bean){
        // A uuid already in flight means this row was sent and has not answered yet, so the run
        // stops instead of submitting it twice.
        if(requestUuid.contains(bean.uuid)){
            DebugUtil.logTest(OffLineLoaderUtil.TAG,"出现重复提交的动态隐患，终止");
            context.resetUpLoadState(false);
            return;
        }
        requestUuid.add(bean.uuid);

        HttpUtil.getInstance().upLoadRisk(bean).compose(RxUtils::toSimpleSingle).subscribe(
                new SingleObserver<UpLoadRiskRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(UpLoadRiskRecord record) {
                        // Cleared before the result is handled, so a later run can send this uuid
                        // again.
                        requestUuid.remove(bean.uuid);
                        try {
                            // Code 1 is the accepted case; anything else, including a null record,
                            // takes the error-log path.
                            if(record != null && record.code == 1){
                                requestSuccess(bean);
                            }else{
                                // The rejected row's JSON and the server message go to
                                // addErrorLog. If that log is accepted with code 1, the row is
                                // treated like a success: it is deleted and skipped past.
                                // Otherwise the run stops and the row stays.
                                LoginRecord.object user = LoginUtil.getUserInfo();
                                HttpUtil.getInstance().addErrorLog("隐患","Android", Build.BRAND + " " + Build.MODEL,
                                        AppUtil.getVersionName(BaseApplication.getContext()),
                                        "" + user.enterpriseId,
                                        user.enterpriseName,
                                        "" + user.id,
                                        user.userName,
                                        GsonUtil.getGson().toJson(bean),
                                        record != null && !TextUtils.isEmpty(record.message) ? record.message : "无"
                                ).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<CommitsRecord>() {
                                    @Override
                                    public void onError(Throwable e) {
                                        DebugUtil.logTest(OffLineLoaderUtil.TAG,"上传第" + currPos + "条动态隐患失败，终止");
                                        context.resetUpLoadState(false);
                                    }

                                    @Override
                                    public void onSuccess(CommitsRecord record) {
                                        if(record != null && record.code == 1){
                                            requestSuccess(bean);
                                        }else{
                                            DebugUtil.logTest(OffLineLoaderUtil.TAG,"上传第" + currPos + "条动态隐患失败，终止");
                                            context.resetUpLoadState(false);
                                        }
                                    }

                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }
                                });
                            }
                        } catch (Exception e){
                            // Any exception thrown while handling the result, for example when
                            // getUserInfo returns null, stops the run here instead of escaping the
                            // callback.
                            e.printStackTrace();
                            DebugUtil.logTest(OffLineLoaderUtil.TAG,"上传第" + currPos + "条动态隐患失败，终止");
                            context.resetUpLoadState(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A request failure leaves the row in the database and stops the run;
                        // removing the uuid lets a later run retry it.
                        requestUuid.remove(bean.uuid);
                        DebugUtil.logTest(OffLineLoaderUtil.TAG,"上传第" + currPos + "条动态隐患失败，终止");
                        context.resetUpLoadState(false);
                    }
                }
        );
    }

    private void upLoad() {
        // Each run restarts from the first row of the fresh snapshot.
        currPos = 0;
        gson = GsonUtil.getGson();
        start();
    }

    @Override
    public void startLoad(boolean addData) {
        // The addData argument is not read. With no rows it goes straight to XJLoader with addData
        // false.
        dao = BaseApplication.getInstance().getDaoSession().getDynamicUploadParamBeanDao();
        List<DynamicUploadParamBean> list = dao.queryBuilder().list();
        if(list != null && list.size() > 0){
            List<String> uuids = new ArrayList<>();
            Iterator<DynamicUploadParamBean> iterator = list.iterator();
            while(iterator.hasNext()){
                DynamicUploadParamBean bean = iterator.next();
                // Rows without a uuid have never been sent and are kept. Among rows sharing a
                // uuid, the first in query order is kept and each later one is removed from the
                // list and the database. For uuids [a, a, b], only the first a and b remain.
                if(TextUtils.isEmpty(bean.uuid)){
                    continue;
                }
                if(uuids.contains(bean.uuid)){
                    iterator.remove();
                    dao.deleteByKey(bean._id);
                }else{
                    uuids.add(bean.uuid);
                }
            }

            // If any kept row is still awaiting a response from an earlier run, the whole run is
            // refused.
            boolean hasRepeatUuid = false;
            for(DynamicUploadParamBean bean : list){
                if(requestUuid.contains(bean.uuid)){
                    hasRepeatUuid = true;
                    break;
                }
            }
            if(hasRepeatUuid){
                DebugUtil.logTest(OffLineLoaderUtil.TAG,"出现重复提交的动态隐患，不进行下一步操作，终止");
                context.resetUpLoadState(false);
                return;
            }

            this.list = list;
            DebugUtil.toast("数据开始上传，请勿退出程序！");
            upLoad();
        }else{
            DebugUtil.logTest(OffLineLoaderUtil.TAG,"无动态隐患，开始上传巡检数据！");
            XJLoader.getInstance(context).startLoad(false);
        }
    }

    @Override
    public void cancelLoad() {

    }

    @Override
    public void endLoad() {

    }
}
