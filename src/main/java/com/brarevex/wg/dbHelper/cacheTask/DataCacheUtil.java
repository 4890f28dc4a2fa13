package com.brarevex.wg.dbHelper.cacheTask;

import android.app.Activity;

/**
 * description: 数据缓存工具类
 */
public class DataCacheUtil {
    public static final String TAG = "DataCacheUtil";
    private static DataCacheUtil cacheTaskUtil;

    public static DataCacheUtil getInstance() {
        if (cacheTaskUtil == null) {
            cacheTaskUtil = new DataCacheUtil();
        }
        return cacheTaskUtil;
    }

    /**
     * Returns the first step of the chain. The activity only counts on the first call, because
     * ScanTasksCache keeps the instance it built then.
     */
    public BaseCache getTaskCache(Activity activity){
        return ScanTasksCache.getInstance(activity);
    }
}
