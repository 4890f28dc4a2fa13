/*
 * Third step of the chain: it fetches the user's hidden-danger list, replaces both the personal
 * record table and the rectify file table, and adds one file row for each photo URL found in an
 * item's dangerPhoto JSON array. It then calls endCache, which starts RectifyFileCache to download
 * those rows. The incoming flag is not read. The flag passed on is true only for a non-empty list.
 * A failure is only logged, so the photo step is not started.
 */
package com.brarevex.wg.dbHelper.cacheTask;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.config.BaseApplication;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.greendao.GetHiddenByPersonalRecordDao;
import com.brarevex.wg.greendao.RectifyFileBeanDao;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.GetHiddenByPersonalRecord;
import com.brarevex.wg.modle.bean.other.NotZgRiskDetailRecord;
import com.brarevex.wg.modle.bean.other.RectifyFileBean;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * description: 隐患整改缓存
 */
public class RectifyTasksCache implements BaseCache{
    private static RectifyTasksCache rectifyTasksCache;

    public static RectifyTasksCache getInstance() {
        if (rectifyTasksCache == null) {
            rectifyTasksCache = new RectifyTasksCache();
        }
        return rectifyTasksCache;
    }

    @Override
    public void startCache(boolean isHasCache) {
        //判断用户是否已经登录，如果没有登录，不能进行缓存
        if (!LoginUtil.isLogin()){
            return;
        }
        //获取个人隐患缓存DB
        final GetHiddenByPersonalRecordDao getHiddenByPersonalRecordDao = BaseApplication.getInstance().getDaoSession().getGetHiddenByPersonalRecordDao();
        final long startTime = System.currentTimeMillis();
        HttpUtil.getInstance().getHiddenByPersonal(LoginUtil.getUserInfo().id + "").compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<GetHiddenByPersonalRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(GetHiddenByPersonalRecord getHiddenByPersonalRecord) {
                DebugUtil.log("cache_time", "RectifyTasksCache end" + (System.currentTimeMillis() - startTime));
                // Both tables are cleared only on a success code; a failed request keeps the
                // previous records and photo rows.
                if (getHiddenByPersonalRecord != null && getHiddenByPersonalRecord.code == 1) {
                    //清除个人隐患表
                    getHiddenByPersonalRecordDao.deleteAll();
                    //清除隐患文件表
                    final RectifyFileBeanDao fileBeanDao = BaseApplication.getInstance().getDaoSession().getRectifyFileBeanDao();
                    // Photo rows are cleared together with the records, so rows from an earlier
                    // run never outlive their records.
                    fileBeanDao.deleteAll();
                    List<NotZgRiskDetailRecord.ObjectBean> object = getHiddenByPersonalRecord.object;
                    if (object != null && object.size() > 0) {
                        // Stores the whole response as one row before the photo rows are derived
                        // from it.
                        getHiddenByPersonalRecordDao.insert(getHiddenByPersonalRecord);
                        //获取图片地址，每一个地址对应为一张图片
                        try {
                            for (NotZgRiskDetailRecord.ObjectBean objectBean : getHiddenByPersonalRecord.object) {
                                String dangerPhoto = objectBean.dangerPhoto;
                                // Only strings containing both brackets are parsed as a JSON
                                // string array, e.g. ["a.jpg","b.jpg"] yields two rows; a bare
                                // single URL without brackets adds no row.
                                if (!TextUtils.isEmpty(dangerPhoto) && dangerPhoto.contains("[") && dangerPhoto.contains("]")) {
                                    List<String> photoUrl = GsonUtil.getGson().fromJson(dangerPhoto, new TypeToken<List<String>>() {
                                    }.getType());
                                    if (photoUrl != null && photoUrl.size() > 0) {
                                        for (String p : photoUrl) {
                                            if (!TextUtils.isEmpty(p)) {
                                                // Each non-empty URL becomes its own row; the same
                                                // URL appearing under two items is inserted twice.
                                                fileBeanDao.insert(new RectifyFileBean(null, p, ""));
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        endCache(true);
                    } else {
                        // Photo rows were already cleared above, so RectifyFileCache then finds no
                        // rows and only records the cache time.
                        endCache(false);//没有隐患
                    }
                } else {
                    DebugUtil.logTest(DataCacheUtil.TAG, "个人隐患列表缓存失败~");
                }
            }

            @Override
            public void onError(Throwable e) {
                DebugUtil.logTest(DataCacheUtil.TAG, "个人隐患列表缓存失败~");
            }
        });
    }

    @Override
    public void endCache(boolean isHasCache) {
        // Starts the photo download, which reads the file table just filled in onSuccess.
        RectifyFileCache.getInstance().startCache(isHasCache);
    }

    @Override
    public void cancelCache() {
    }
}
