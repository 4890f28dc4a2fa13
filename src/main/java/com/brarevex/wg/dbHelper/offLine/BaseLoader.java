/*
 * Common contract for the chained offline upload steps: start, end and cancel.
 */
package com.brarevex.wg.dbHelper.offLine;

public interface BaseLoader {
    void startLoad(boolean addData);
    void endLoad();
    void cancelLoad();
}
