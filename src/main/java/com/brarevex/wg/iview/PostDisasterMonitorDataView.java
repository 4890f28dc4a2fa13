/*
 * Post outcome: a returned string on success, error text on failure.
 */
package com.brarevex.wg.iview;

public interface PostDisasterMonitorDataView {
    void onSuccess(String num);
    void onError(String error);
}
