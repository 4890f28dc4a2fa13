/*
 * Second step of the offline cache chain: it fetches the logged-in user's push task list, replaces
 * the stored record table with it, then hands off to RectifyTasksCache through endCache. The
 * incoming isHasCache flag is not read. The flag passed on is true only when the success response
 * carries a non-empty task list. A failed or non-success response is only logged and endCache is
 * not called, so the later steps do not run on that path.
 */
package com.brarevex.wg.dbHelper.cacheTask;

import com.brarevex.wg.config.BaseApplication;
import com.brarevex.wg.greendao.TaskByPersonalRecordDao;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.TaskByPersonalRecord;
import com.brarevex.wg.modle.bean.other.XjMissionsRecord;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class PushTasksCache implements BaseCache{
    private static PushTasksCache pushTasksCache;

    /**
     * Lazily creates one shared instance on the first call; later calls return the same object.
     */
    public static PushTasksCache getInstance() {
        if (pushTasksCache == null) {
            pushTasksCache = new PushTasksCache();
        }
        return pushTasksCache;
    }

    @Override
    public void startCache(boolean isHasCache) {
        //判断用户是否已经登录，如果没有登录，不能进行缓存
        if (!LoginUtil.isLogin()){
            return;
        }
        //获取推送点列表缓存DB
        final TaskByPersonalRecordDao taskByPersonalRecordDao = BaseApplication.getInstance().getDaoSession().getTaskByPersonalRecordDao();
        // Used only for the elapsed-time debug log when the response arrives.
        final long startTime = System.currentTimeMillis();
        HttpUtil.getInstance().getTaskByPersonal(LoginUtil.getUserInfo().id + "", LoginUtil.getUserInfo().enterpriseId + "").compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<TaskByPersonalRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(TaskByPersonalRecord taskByPersonalRecord) {
                DebugUtil.log("cache_time", "PushTasksCache end" + (System.currentTimeMillis() - startTime));
                if (taskByPersonalRecord != null && taskByPersonalRecord.code == 1) {
                    // Clears the table before inserting, so it holds at most the latest response;
                    // a success with an empty list leaves the table empty.
                    taskByPersonalRecordDao.deleteAll();
                    List<XjMissionsRecord.XjListBean> object = taskByPersonalRecord.object;
                    if (object != null && object.size() > 0) {
                        // The whole response record is stored as one row, list included.
                        taskByPersonalRecordDao.insert(taskByPersonalRecord);
                        endCache(true);
                    } else {
                        endCache(false);//没有推送任务
                    }
                } else {
                    // No endCache on this path, so RectifyTasksCache and the photo download are
                    // not started.
                    DebugUtil.logTest(DataCacheUtil.TAG, "推送列表缓存失败~");
                }
            }

            @Override
            public void onError(Throwable e) {
                DebugUtil.logTest(DataCacheUtil.TAG, "推送列表缓存失败~");
            }
        });
    }

    @Override
    public void endCache(boolean isHasCache) {
        // Forwards the flag chosen in onSuccess; RectifyTasksCache.startCache does not read it
        // either.
        RectifyTasksCache.getInstance().startCache(isHasCache);
    }

    @Override
    public void cancelCache() {
    }
}
