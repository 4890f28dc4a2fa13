/*
 * Uploads the offline inspection records stored in the local UpLoadParamBean table one after
 * another, then hands over to RectifyLoader for the rectification records. startLoad removes rows
 * that share a uuid, refuses to start while any remaining uuid is still in flight, and stores the
 * rows in the shared list. start rewrites each local photo path in the current record to its
 * uploaded URL and passes the record to sendRequest. requestSuccess deletes the accepted row and
 * either calls start for the next index or starts RectifyLoader with success true. A failure
 * anywhere reports false to the activity and leaves the remaining rows in the table.
 */
package com.brarevex.wg.dbHelper.offLine;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.config.BaseApplication;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.greendao.DaoSession;
import com.brarevex.wg.greendao.UpLoadParamBeanDao;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.FileUploadBean;
import com.brarevex.wg.modle.bean.other.HiddenDangers;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.UpLoadParamBean;
import com.brarevex.wg.modle.bean.other.XjUploadRecord;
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

public class XJLoader implements BaseLoader {
    /**
     * Static and replaced on every getInstance call; all callbacks report to the most recent
     * activity.
     */
    private static BaseDownLoadActivity context;
    /**
     * Uuids of records whose upload request is in flight. sendRequest adds one before sending, and
     * both onError and onSuccess remove it, so the same record cannot be sent twice at once.
     */
    private List<String> requestUuid = new ArrayList<>();

    private static XJLoader xjLoader;

    /**
     * Snapshot taken by startLoad after duplicate removal, indexed by currPos.
     */
    private List<UpLoadParamBean> list;

    private Gson gson;

    /**
     * Index of the record in progress; upLoad resets it, and only requestSuccess advances it.
     */
    private int currPos = 0;

    /**
     * Set by startLoad, which must run before start or requestSuccess use it.
     */
    private UpLoadParamBeanDao dao;

    public static XJLoader getInstance(BaseDownLoadActivity baseDownLoadActivity) {
        context = baseDownLoadActivity;
        synchronized (XJLoader.class) {
            if (null == xjLoader) {
                xjLoader = new XJLoader();
            }
        }
        return xjLoader;
    }

    /**
     * The first file record whose local or net URL equals url supplies its net URL; with no match
     * the result is an empty string, so an already uploaded URL maps to itself.
     */
    private String getNetUrlByLocalPath(String url, List<FileUploadBean> list) {
        for (FileUploadBean fileUploadBean : list) {
            if (url.equals(fileUploadBean.localUrl) || url.equals(fileUploadBean.netUrl)) {
                return fileUploadBean.netUrl;
            }
        }
        return "";
    }

    /**
     * The row is deleted before advancing. Example: with 2 records, accepting the second makes
     * currPos 2, which is not below 2, so RectifyLoader starts with success true.
     */
    private void requestSuccess(UpLoadParamBean data) {
        dao.deleteByKey(data._id);
        currPos++;
        if (currPos < list.size()) {
            DebugUtil.logTest(OffLineLoaderUtil.TAG, "上传第" + (currPos - 1) + "条巡检数据成功，开始下一条");
            start();
        } else {
            DebugUtil.logTest(OffLineLoaderUtil.TAG, "上传巡检数据结束，开始上传整改数据");
            // Passing true makes RectifyLoader report success and clear the offline tables even
            // when it has no rows of its own.
            RectifyLoader.getInstance(context).startLoad(true);
        }
    }


    private void sendRequest(final UpLoadParamBean data) {
        // A uuid already in the in-flight set means this record is being sent now, so the run
        // stops rather than sending it a second time.
        if (requestUuid.contains(data.getUuid())) {
            DebugUtil.logTest(OffLineLoaderUtil.TAG, "出现重复提交的巡检数据，终止");
            context.resetUpLoadState(false);
            return;
        }
        requestUuid.add(data.getUuid());
        HttpUtil.getInstance().upLoadXjDataOffline(data)
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<XjUploadRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onError(Throwable e) {
                // Releasing the uuid lets a later run send this record again.
                requestUuid.remove(data.getUuid());
                DebugUtil.logTest(OffLineLoaderUtil.TAG, "上传第" + currPos + "条巡检数据失败，终止");
                context.resetUpLoadState(false);
            }

            @Override
            public void onSuccess(XjUploadRecord xjUploadRecord) {
                requestUuid.remove(data.getUuid());
                try {
                    // A null response or any code other than 1 counts as a rejection and goes to
                    // the error log.
                    if (null == xjUploadRecord || xjUploadRecord.code != 1) {
                        //打印服务器错误日志到云端
                        LoginRecord.object userInfo = LoginUtil.getUserInfo();
                        HttpUtil.getInstance().addErrorLog("巡检",
                                "Android", Build.BRAND + " " + Build.MODEL,
                                AppUtil.getVersionName(BaseApplication.getContext()),
                                userInfo.enterpriseId + "",
                                userInfo.enterpriseName, userInfo.id + "",
                                userInfo.userName, GsonUtil.getGson().toJson(data),
                                null != xjUploadRecord && !TextUtils.isEmpty(xjUploadRecord.message) ? xjUploadRecord.message : "无")
                                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<CommitsRecord>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onError(Throwable e) {
                                DebugUtil.logTest(OffLineLoaderUtil.TAG, "上传第" + currPos + "条巡检数据失败，终止");
                                context.resetUpLoadState(false);
                            }

                            @Override
                            public void onSuccess(CommitsRecord commitsRecord) {
                                // When the error log is accepted, the rejected record is treated
                                // as done: it is deleted and the run moves on.
                                if (null != commitsRecord && commitsRecord.code == 1) {
                                    requestSuccess(data);
                                } else {
                                    DebugUtil.logTest(OffLineLoaderUtil.TAG, "上传第" + currPos + "条巡检数据失败，终止");
                                    context.resetUpLoadState(false);
                                }
                            }
                        });
                    } else {
                        requestSuccess(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugUtil.logTest(OffLineLoaderUtil.TAG, "上传第" + currPos + "条巡检数据失败，终止");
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
        UpLoadParamBean data = list.get(currPos);
        List<FileUploadBean> files = data.getFiles();
        String inspectContentPhoto = data.getInspectContentPhoto();
        // inspectContentPhoto is a JSON array of arrays, and each non-empty entry is replaced in
        // place. Example: [["/p/a.jpg", ""], []] becomes [[uploaded URL of a.jpg, ""], []], with
        // an empty string where no upload record matches.
        List<List<String>> inspectContentPhotos = gson.fromJson(inspectContentPhoto, new TypeToken<List<List<String>>>() {
        }.getType());
        for (int i = 0; i < inspectContentPhotos.size(); i++) {
            List<String> inspectPhotos = inspectContentPhotos.get(i);
            for (int j = 0; j < inspectPhotos.size(); j++) {
                String url = inspectPhotos.get(j);
                if (!TextUtils.isEmpty(url)) {
                    inspectPhotos.set(j, getNetUrlByLocalPath(url, files));
                }
            }
        }
        data.setInspectContentPhoto(gson.toJson(inspectContentPhotos));
        String inspectResultPhoto = data.getInspectResultPhoto();
        List<String> inspectResultPhotos = gson.fromJson(inspectResultPhoto, new TypeToken<List<String>>() {
        }.getType());
        for (int i = 0; i < inspectResultPhotos.size(); i++) {
            String url = inspectResultPhotos.get(i);
            if (!TextUtils.isEmpty(url)) {
                inspectResultPhotos.set(i, getNetUrlByLocalPath(url, files));
            }
        }
        data.setInspectResultPhoto(gson.toJson(inspectResultPhotos));
        String inspectUserPhoto = data.getInspectUserPhoto();
        // Only a value starting with "/" is treated as a local path; any other value, such as an
        // already uploaded URL, is kept.
        if (inspectUserPhoto.startsWith("/")) {
            data.setInspectUserPhoto(getNetUrlByLocalPath(inspectUserPhoto, files));
        }
        // Uuids seen so far among this record's hidden dangers, used to drop later dangers that
        // repeat one.
        List<String> uuids = new ArrayList<>();
        List<HiddenDangers> hiddenDangers = data.getHiddenDangers();
        if (null != hiddenDangers && hiddenDangers.size() > 0) {
            Iterator<HiddenDangers> iterator = hiddenDangers.iterator();
            while (iterator.hasNext()) {
                HiddenDangers hiddenDanger = iterator.next();
                // A danger with no uuid gets a fresh 32-character hex uuid with the dashes
                // removed, so such dangers are never dropped as copies of each other.
                if (TextUtils.isEmpty(hiddenDanger.uuid)) {
                    hiddenDanger.uuid = UUID.randomUUID().toString().replaceAll("-", "");
                }
                if (uuids.contains(hiddenDanger.uuid)) {
                    // Keeps the first danger with a given uuid and removes later ones from this
                    // record.
                    iterator.remove();
                } else {
                    uuids.add(hiddenDanger.uuid);
                    String dangerPhoto = hiddenDanger.dangerPhoto;
                    // dangerPhoto is parsed only when it contains both brackets, like a JSON
                    // array; any other value is sent unchanged.
                    if (!TextUtils.isEmpty(dangerPhoto) && dangerPhoto.contains("[") && dangerPhoto.contains("]")) {
                        List<String> dangerPhotos = gson.fromJson(dangerPhoto, new TypeToken<List<String>>() {
                        }.getType());
                        for (int i = 0; i < dangerPhotos.size(); i++) {
                            String url = dangerPhotos.get(i);
                            if (!TextUtils.isEmpty(url)) {
                                dangerPhotos.set(i, getNetUrlByLocalPath(url, files));
                            }
                        }
                        hiddenDanger.dangerPhoto = gson.toJson(dangerPhotos);
                    }
                    // Rectification photos are rewritten only when both a rectify time and photos
                    // are present.
                    if (!TextUtils.isEmpty(hiddenDanger.rectifyTime) && !TextUtils.isEmpty(hiddenDanger.rectifyPhoto)) {
                        String rectifyPhoto = hiddenDanger.rectifyPhoto;
                        List<String> rectifyPhotos = gson.fromJson(rectifyPhoto, new TypeToken<List<String>>() {
                        }.getType());
                        for (String url : rectifyPhotos) {
                            if (!TextUtils.isEmpty(url)) {
                                // set keeps the list size, so it is allowed inside the for-each;
                                // indexOf finds the first entry still equal to url.
                                rectifyPhotos.set(rectifyPhotos.indexOf(url), getNetUrlByLocalPath(url, files));
                            }
                        }
                        hiddenDanger.rectifyPhoto = gson.toJson(rectifyPhotos);
                    }
                }
            }
        }
        // A record without a uuid gets one now and is written back, so a retry after a failure
        // sends the same uuid and both duplicate checks can see it.
        if (TextUtils.isEmpty(data.getUuid())) {
            data.setUuid(UUID.randomUUID().toString().replaceAll("-", ""));
            dao.update(data);
        }
        DebugUtil.logTest(OffLineLoaderUtil.TAG, "即将上传第" + currPos + "条巡检，data=" + GsonUtil.getGson().toJson(data));
        sendRequest(data);
    }

    private void upLoad() {
        currPos = 0;
        gson = GsonUtil.getGson();
        start();
    }

    @Override
    public void startLoad(boolean success) {
        DaoSession daoSession = BaseApplication.getInstance().getDaoSession();
        dao = daoSession.getUpLoadParamBeanDao();
        List<UpLoadParamBean> list = dao.queryBuilder().list();
        if (null != list && list.size() > 0) {
            List<String> uuids = new ArrayList<>();
            boolean requesting = false;
            // Rows with an empty uuid are kept and never compared. Example: rows with uuids A, A,
            // B keep the first A and B, and the second A is removed from the list and deleted from
            // the table.
            for (Iterator<UpLoadParamBean> iterator = list.iterator(); iterator.hasNext(); ) {
                UpLoadParamBean upLoadParamBean = iterator.next();
                if (!TextUtils.isEmpty(upLoadParamBean.getUuid())) {
                    if (uuids.contains(upLoadParamBean.getUuid())) {
                        iterator.remove();
                        dao.deleteByKey(upLoadParamBean._id);
                    } else {
                        uuids.add(upLoadParamBean.getUuid());
                    }
                }
            }
            // If any remaining uuid is still in flight from an earlier run, nothing starts and the
            // activity is told of failure.
            for (UpLoadParamBean upLoadParamBean : list) {
                if (requestUuid.contains(upLoadParamBean.getUuid())) {
                    requesting = true;
                    break;
                }
            }
            if (requesting) {
                DebugUtil.logTest(OffLineLoaderUtil.TAG, "出现重复提交的巡检数据，不进行下一步操作，终止");
                context.resetUpLoadState(false);
                return;
            }
            this.list = list;
            DebugUtil.toast("数据开始上传，请勿退出程序！");
            upLoad();
        } else {
            DebugUtil.logTest(OffLineLoaderUtil.TAG, "无巡检数据，开始上传整改数据！");
            RectifyLoader.getInstance(context).startLoad(success);
        }
    }

    @Override
    public void cancelLoad() {

    }

    @Override
    public void endLoad() {

    }
}
