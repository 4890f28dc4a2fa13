/*
 * Activity base class that submits an inspection record in one of two ways and then closes the
 * screen. When saveToDataBase is false, upLoadData2 sends the record through HttpUtil and waits
 * for a reply with code 1. When it is true, the record goes into the local greenDAO database, with
 * one FileUploadBean row per photo path, each linked to the new row id. Both paths post a
 * MainBus.FreshMission event and call finish(). The hasClick and hasYes flags stop a second submit
 * while one is running, and loadingDialog must exist, so init() has to run before any upload. On
 * the database path, the submitted entry is also removed from the cached TaskByPersonalRecord
 * list.
 */
package com.brarevex.wg.ui.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.config.BaseApplication;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.dbHelper.cacheTask.DataCacheUtil;
import com.brarevex.wg.greendao.DaoSession;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.FileUploadBean;
import com.brarevex.wg.modle.bean.other.TaskByPersonalRecord;
import com.brarevex.wg.modle.bean.other.UpLoadParamBean;
import com.brarevex.wg.modle.bean.other.UpLoadParamSeasonBean;
import com.brarevex.wg.modle.bean.other.XjMissionsRecord;
import com.brarevex.wg.modle.bean.other.XjUploadRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.debug.DebugUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;

/**
 * Base screen for risk-list pages; subclasses call upLoadData2 or upLoadDataSeason and must keep
 * super.init() so the dialog and flags get set up.
 */
@SuppressLint("Registered")
public class BaseRiskListActivity extends BaseActivity{

    /**
     * Modal progress shown only while a network submit is in flight; it is dismissed in both the
     * success and the error callbacks.
     */
    private LoadingDialog loadingDialog;
    /**
     * Guards the network paths: set before the request, cleared only when it fails, so after a
     * success the screen finishes instead of allowing a resubmit.
     */
    private boolean hasClick=false;
    /**
     * Guards the database path of upLoadData2; nothing in this class clears it after init(), so
     * each screen instance can cache at most once.
     */
    private boolean hasYes=false;

    @Override
    public void init() {
        super.init();
        loadingDialog = new LoadingDialog(this,-1,null);
        // Reset here because subclasses may rely on init() to start from a clean state.
        hasClick=false;
        hasYes =false;
    }

    /**
     * Removes from the cached personal task list the first entry whose id, turned into a string,
     * equals missionItemId, then writes the record back.
     */
    private void updateLocalData(String missionItemId) {
        if(TextUtils.isEmpty(missionItemId))return;


        // Every TaskByPersonalRecord row is loaded, but only the first one is treated as the
        // cache.
        AbstractDao<TaskByPersonalRecord, Long> taskByPersonalRecordDao =
                BaseApplication.getInstance().getDaoSession().getTaskByPersonalRecordDao();
        List<TaskByPersonalRecord> taskByPersonalRecordList =
                taskByPersonalRecordDao.queryBuilder().list();

        if (taskByPersonalRecordList != null && taskByPersonalRecordList.size() > 0) {
            TaskByPersonalRecord taskByPersonalRecord =
                    taskByPersonalRecordList.get(0);
            // A code of 1 marks a stored response as valid; any other code leaves the cache
            // untouched.
            if (taskByPersonalRecord != null &&
                    taskByPersonalRecord.code == 1) {
                List<XjMissionsRecord.XjListBean> objects = taskByPersonalRecord.object;
                if (objects != null && objects.size() > 0) {

                    List<XjMissionsRecord.XjListBean> objects1 = taskByPersonalRecord.object;
                    Iterator<XjMissionsRecord.XjListBean> iterator = objects1.iterator();
                    while(iterator.hasNext()){
                        XjMissionsRecord.XjListBean bean = iterator.next();
                        // The id is compared as text, so a bean id of 42 matches "42" but not
                        // "042".
                        if(bean != null && missionItemId.equals(""+bean.id)){
                            iterator.remove(); //移除项
                            // Stops after the first match, so duplicate ids leave the later copies
                            // in place.
                            break;
                        }
                    }

                    taskByPersonalRecord.object = objects1;
                    // Persists the shortened list; without this the removal would exist only in
                    // memory.
                    taskByPersonalRecordDao.update(taskByPersonalRecord);
                }
            }

        }
    }


    /**
     * saveToDataBase chooses between an immediate server submit and local caching with photo rows;
     * each branch has its own guard flag.
     */
    protected void upLoadData2(final UpLoadParamBean upLoadParamBean, boolean saveToDataBase) {
        if (!saveToDataBase) {
            if (hasClick) return;
            hasClick = true;
            loadingDialog.show();
            // toSimpleSingle from RxUtils is applied before subscribing; its threading behaviour
            // is not visible from this class.
            HttpUtil.getInstance().upLoadXjData(upLoadParamBean)
                    .compose(RxUtils::toSimpleSingle)
                    .subscribe(new SingleObserver<XjUploadRecord>() {
                        // The Disposable is not kept, so nothing here cancels the request if the
                        // screen finishes first.
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(XjUploadRecord r) {
                            loadingDialog.dismiss();
                            // A null reply or any code other than 1 counts as a failure and
                            // re-enables the submit.
                            if (r != null && r.code == 1) {
                                DebugUtil.toast("上传成功~");
                                // The event carries the submitted record's id so listeners can
                                // refresh that mission.
                                EventBus.getDefault().post(new MainBus.FreshMission(upLoadParamBean.id));
                                finish();

                                // The task cache is rebuilt only when caching is enabled and a
                                // network is available; a failure there is only printed, because
                                // the upload has already succeeded.
                                if (LoginUtil.isCacheOpen() && JudgeNetUtil.hasNet(BaseRiskListActivity.this)) {
                                    try {
                                        DataCacheUtil.getInstance(). getTaskCache(BaseRiskListActivity.this).startCache(false);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            } else {
                                DebugUtil.toast("上传失败~");
                                // Cleared so the user can retry after a rejected upload.
                                hasClick = false;
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            loadingDialog.dismiss();
                            DebugUtil.toast("上传失败~");
                            hasClick = false;
                        }
                    });
        } else {
            if (hasYes) return;
            hasYes = true;

            DaoSession session = BaseApplication.getInstance().getDaoSession();

            AbstractDao<UpLoadParamBean, Long> dao = session.getUpLoadParamBeanDao();
            AbstractDao<FileUploadBean, Long> fileDao = session.getFileUploadBeanDao();

            // insert returns the new row id, which setToFileId3 stores on each photo row as the
            // link back to this record.
            long id = dao.insert(upLoadParamBean);
            Log.d("Dalton", id+"-getInspectData:" +upLoadParamBean.getInspectData() + "photo:"+upLoadParamBean.getInspectUserPhoto());

            Gson gson = GsonUtil.getGson();
            // inspectContentPhoto holds a JSON list of lists; for example
            // [["/a.jpg",""],["/b.jpg"]] gives two file rows, because empty strings are skipped.
            List<List<String>> locals1 = gson.fromJson(upLoadParamBean.getInspectContentPhoto(), new TypeToken<List<List<String>>>() {
            }.getType());
            for (List<String> list : locals1) {
                for (String content : list) {
                    if (!TextUtils.isEmpty(content)) {
                        FileUploadBean fileUploadBean = new FileUploadBean();
                        fileUploadBean._id = null;
                        fileUploadBean.localUrl = content;
                        fileUploadBean.netUrl = "";
                        fileUploadBean.setToFileId3(id);
                        fileDao.insert(fileUploadBean);
                    }
                }
            }

            // inspectResultPhoto is a flat JSON list, handled the same way: one row per non-empty
            // path.
            List<String> locals2 = gson.fromJson(upLoadParamBean.getInspectResultPhoto(), new TypeToken<List<String>>() {
            }.getType());
            for (String url : locals2) {
                if (!TextUtils.isEmpty(url)) {
                    FileUploadBean fileUploadBean = new FileUploadBean();
                    fileUploadBean._id = null;
                    fileUploadBean.localUrl = url;
                    fileUploadBean.netUrl = "";
                    fileUploadBean.setToFileId3(id);
                    fileDao.insert(fileUploadBean);
                }
            }

            String file = upLoadParamBean.getInspectUserPhoto();
            // A value starting with "/" is treated as a local file path and goes into localUrl;
            // any other value is stored as netUrl with an empty localUrl.
            if (file.startsWith("/")) {
                FileUploadBean fileUploadBean = new FileUploadBean();
                fileUploadBean._id = null;
                fileUploadBean.localUrl = file;
                fileUploadBean.netUrl = "";
                fileUploadBean.setToFileId3(id);
                fileDao.insert(fileUploadBean);
            } else {
                FileUploadBean fileUploadBean = new FileUploadBean();
                fileUploadBean._id = null;
                fileUploadBean.localUrl = "";
                fileUploadBean.netUrl = file;
                fileUploadBean.setToFileId3(id);
                fileDao.insert(fileUploadBean);
            }


            DebugUtil.toast("数据已经换缓存~");
            // Removes the matching entry from the cached task list so the cached mission no longer
            // shows as pending.
            updatePersonalTask(upLoadParamBean.getInspectType(), upLoadParamBean.getRiskPointId(), upLoadParamBean.id);
            EventBus.getDefault().post(new MainBus.FreshMission(upLoadParamBean.id));

            finish();
        }
    }


    /**
     * Removes the first cached entry whose id matches and whose riskPointContent is non-empty;
     * bigType is only checked for emptiness.
     */
    private void updatePersonalTask(String bigType, String riskPointId, String id) {

        if (TextUtils.isEmpty(bigType)) return;
        if (TextUtils.isEmpty(riskPointId)) return;

        AbstractDao<TaskByPersonalRecord, Long> taskByPersonalRecordDao =
                BaseApplication.getInstance().getDaoSession().getTaskByPersonalRecordDao();
        List<TaskByPersonalRecord> taskByPersonalRecordList =
                taskByPersonalRecordDao.queryBuilder().list();

        if (taskByPersonalRecordList != null && taskByPersonalRecordList.size() > 0) {
            TaskByPersonalRecord taskByPersonalRecord =
                    taskByPersonalRecordList.get(0);
            if (taskByPersonalRecord != null &&
                    taskByPersonalRecord.code == 1) {
                List<XjMissionsRecord.XjListBean> objects = taskByPersonalRecord.object;
                if (objects != null && objects.size() > 0) {

                    Iterator<XjMissionsRecord.XjListBean> iterator = taskByPersonalRecord.object.iterator();
                    while(iterator.hasNext()){
                        XjMissionsRecord.XjListBean xjListBean = iterator.next();
                        if (xjListBean != null) {
                            if (xjListBean.riskPointContent != null &&
                                    xjListBean.riskPointContent.size() > 0 &&
                                    id.equals(""+xjListBean.id)) {
                                iterator.remove(); //移除项
                                break;
                            }
                        }
                    }


                }
            }

            // The record is written back whenever one exists, even if nothing was removed.
            taskByPersonalRecordDao.update(taskByPersonalRecord);
        }
    }

    /**
     * Sends a seasonal task update through updateTask, using the same hasClick guard and dialog as
     * the network branch of upLoadData2.
     */
    protected void upLoadDataSeason(UpLoadParamSeasonBean upLoadParamSeasonBean) {
        if (hasClick) return;
        hasClick = true;
        loadingDialog.show();
        HttpUtil.getInstance().updateTask(upLoadParamSeasonBean)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<XjUploadRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(XjUploadRecord r) {
                        loadingDialog.dismiss();
                        if (r != null && r.code == 1) {
                            DebugUtil.toast("上传成功~");
                            // This event has no id, unlike the one in upLoadData2.
                            EventBus.getDefault().post(new MainBus.FreshMission());
                            finish();
                        } else {
                            DebugUtil.toast("上传失败~");
                            hasClick = false;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("上传失败~");
                        hasClick = false;
                    }
                });
    }
}
