/*
 * Uploads the offline rectification records stored in the local ZgCommitBean table one at a time,
 * then clears the offline tables and starts a data cache. startLoad reads all rows into the shared
 * list. upLoad resets currPos and calls start, which rewrites the record's photo paths to uploaded
 * URLs and hands the record to sendRequest. requestSuccess deletes each accepted record, advances
 * currPos and calls start again, so records go out strictly in sequence, driven by the network
 * callbacks. Any failure stops the chain, reports false to the activity and leaves the remaining
 * rows in the table.
 */
package com.brarevex.wg.dbHelper.offLine;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.config.BaseApplication;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.dbHelper.cacheTask.DataCacheUtil;
import com.brarevex.wg.greendao.DaoSession;
import com.brarevex.wg.greendao.ZgCommitBeanDao;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.FileUploadBean;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.RiskZgRecord;
import com.brarevex.wg.modle.bean.other.ZgCommitBean;
import com.brarevex.wg.ui.activity.BaseDownLoadActivity;
import com.brarevex.wg.utils.AppUtil;
import com.brarevex.wg.utils.ClearCacheUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.SPUtil;
import com.brarevex.wg.utils.debug.DebugUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class RectifyLoader implements BaseLoader {

    /**
     * Single shared instance, created lazily under the class lock in getInstance.
     */
    private static RectifyLoader rectifyLoader;

    private Gson gson;

    /**
     * Index into list of the record being uploaded; upLoad resets it to 0, and it advances only
     * after the server accepts a record.
     */
    private int currPos = 0;

    /**
     * Snapshot of the table taken by startLoad; rows deleted during the run stay in this list, so
     * currPos keeps pointing at the right record.
     */
    private List<ZgCommitBean> list;

    /**
     * Static and replaced on every getInstance call, even when the instance already exists, so
     * callbacks report to whichever activity asked most recently.
     */
    private static BaseDownLoadActivity context;

    /**
     * Set by startLoad; requestSuccess and start depend on it, so startLoad must run before any
     * upload.
     */
    private ZgCommitBeanDao dao;

    public static RectifyLoader getInstance(BaseDownLoadActivity baseDownLoadActivity) {
        context = baseDownLoadActivity;
        synchronized (RectifyLoader.class) {
            if (null == rectifyLoader) {
                rectifyLoader = new RectifyLoader();
            }
        }
        return rectifyLoader;
    }

    /**
     * A local path with no matching upload record maps to an empty string, not to the local path.
     * An uploaded URL maps to itself, so a row already rewritten by an earlier run keeps its photos.
     */
    private String getNetUrlByLocalPath(String url, List<FileUploadBean> list) {
        // The first file record whose local or net URL matches wins, so list order decides between
        // duplicates.
        for (FileUploadBean fileUploadBean : list) {
            if (url.equals(fileUploadBean.localUrl) || url.equals(fileUploadBean.netUrl)) {
                return fileUploadBean.netUrl;
            }
        }
        return "";
    }

    /**
     * The accepted row is deleted before advancing, so a later failure in this run never re-sends
     * it. Example: with 3 records and currPos 2, currPos becomes 3, which is not below 3, so the
     * run finishes with cache, a success report and showVerify.
     */
    private void requestSuccess(ZgCommitBean data) {
        dao.deleteByKey(data._id);
        currPos++;
        if (currPos < list.size()) {
            DebugUtil.logTest(OffLineLoaderUtil.TAG, "上传第" + (currPos - 1) + "条整改数据成功，开始下一条");
            start();
        } else {
            DebugUtil.logTest(OffLineLoaderUtil.TAG, "上传整改数据结束，cover");
            cache();
            context.resetUpLoadState(true);
            DebugUtil.toast("上传成功！");
            showVerify();
        }
    }


    private void sendRequest(final ZgCommitBean data) {
        HttpUtil.getInstance().riskZg(data)
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<RiskZgRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onError(Throwable e) {
                // A transport error ends the whole run; currPos does not advance and the row stays
                // in the table.
                DebugUtil.logTest(OffLineLoaderUtil.TAG, "上传第" + currPos + "条整改数据失败，终止");
                context.resetUpLoadState(false);
            }

            @Override
            public void onSuccess(RiskZgRecord riskZgRecord) {
                try {
                    if (null != riskZgRecord && riskZgRecord.code == 1) {
                        requestSuccess(data);
                    } else {
                        //打印服务器错误日志到云端
                        LoginRecord.object userInfo = LoginUtil.getUserInfo();
                        HttpUtil.getInstance().addErrorLog("整改",
                                "Android", Build.BRAND + " " + Build.MODEL,
                                AppUtil.getVersionName(BaseApplication.getContext()),
                                userInfo.enterpriseId + "",
                                userInfo.enterpriseName, userInfo.id + "",
                                userInfo.userName, GsonUtil.getGson().toJson(data),
                                null != riskZgRecord && !TextUtils.isEmpty(riskZgRecord.message) ? riskZgRecord.message : "无")
                                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<CommitsRecord>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onError(Throwable e) {
                                DebugUtil.logTest(OffLineLoaderUtil.TAG, "上传第" + currPos + "条整改数据失败，终止");
                                context.resetUpLoadState(false);
                            }

                            @Override
                            public void onSuccess(CommitsRecord commitsRecord) {
                                // An accepted error log counts as completion of this record: it is
                                // deleted and the next one starts.
                                if (null != commitsRecord && commitsRecord.code == 1) {
                                    requestSuccess(data);
                                } else {
                                    DebugUtil.logTest(OffLineLoaderUtil.TAG, "上传第" + currPos + "条整改数据失败，终止");
                                    context.resetUpLoadState(false);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugUtil.logTest(OffLineLoaderUtil.TAG, "上传第" + currPos + "条整改数据失败，终止");
                    context.resetUpLoadState(false);
                }
            }
        });
    }

    private void start() {
        // Without an activity there is nobody to report to, so the run ends with no state reset.
        if (null == context) {
            return;
        }
        if (!LoginUtil.isLogin()) {
            context.resetUpLoadState(false);
            return;
        }
        ZgCommitBean data = list.get(currPos);
        List<FileUploadBean> files = data.getFiles();
        String rectifyPhoto = data.getRectifyPhoto();
        // rectifyPhoto holds a JSON array of strings, and empty entries are kept. Example: ["",
        // "/p/a.jpg"] keeps the first entry and replaces the second with its uploaded URL, or with
        // an empty string if no upload record matches.
        List<String> rectifyPhotos = gson.fromJson(rectifyPhoto, new TypeToken<List<String>>() {
        }.getType());
        for (String url : rectifyPhotos) {
            if (!TextUtils.isEmpty(url)) {
                // set does not change the list size, so it is allowed inside the for-each; indexOf
                // finds the first entry still equal to url.
                rectifyPhotos.set(rectifyPhotos.indexOf(url), getNetUrlByLocalPath(url, files));
            }
        }
        data.setRectifyPhoto(gson.toJson(rectifyPhotos));
        DebugUtil.logTest(OffLineLoaderUtil.TAG, "即将上传第" + currPos + "条整改，data=" + GsonUtil.getGson().toJson(data));
        sendRequest(data);
    }

    private void upLoad() {
        currPos = 0;
        gson = GsonUtil.getGson();
        start();
    }

    @Override
    public void startLoad(final boolean success) {
        DaoSession daoSession = BaseApplication.getInstance().getDaoSession();
        dao = daoSession.getZgCommitBeanDao();
        List<ZgCommitBean> list = dao.queryBuilder().list();
        if (null != list && list.size() > 0) {
            this.list = list;
            DebugUtil.toast("数据开始上传，请勿退出程序！");
            upLoad();
        } else {
            if (success) {
                context.resetUpLoadState(true);
            }
            DebugUtil.logTest(OffLineLoaderUtil.TAG, "无整改数据，开始缓存数据！");
            if (success) {
                showVerify();
            }
            // The cache starts in the empty case whether success is true or false.
            cache();
        }
    }

    @Override
    public void cancelLoad() {

    }

    @Override
    public void endLoad() {

    }

    /**
     * Deletes every offline table and clears the app cache, then shows the result, so it must run
     * only once no pending rows remain to upload.
     */
    private void showVerify() {
        DaoSession daoSession = BaseApplication.getInstance().getDaoSession();
        daoSession.getFileUploadBeanDao().deleteAll();
        daoSession.getDynamicUploadParamBeanDao().deleteAll();
        daoSession.getUpLoadParamBeanDao().deleteAll();
        daoSession.getZgCommitBeanDao().deleteAll();
        ClearCacheUtil.clearCache();
        context.showResult(true);
    }

    //缓存数据到本地
    private void cache() {
        long l = System.currentTimeMillis() - SPUtil.getLong("last_cache_time");
        long v = l / 1000 / 60 / 60;
        // Starts the task cache for the current activity, passing false on every path that reaches
        // here.
        DataCacheUtil.getInstance().getTaskCache(context).startCache(false);
    }
}
