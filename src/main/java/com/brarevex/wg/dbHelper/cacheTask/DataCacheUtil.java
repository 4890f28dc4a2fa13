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
     * Returns the first step of the chain. ScanTasksCache keeps one instance and takes the given
     * activity for its dialogs on each call.
     */
    public BaseCache getTaskCache(Activity activity){
        return ScanTasksCache.getInstance(activity);
    }
}
