/*
 * Contract for one step of a chained cache: start, finish or cancel.
 */
package com.brarevex.wg.dbHelper.cacheTask;

public interface BaseCache {
    void startCache(boolean isHasCache);

    void endCache(boolean isHasCache);

    void cancelCache();
}
