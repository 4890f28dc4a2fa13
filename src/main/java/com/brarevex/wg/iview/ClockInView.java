/*
 * Clock-in outcome callbacks: a title string on success, error text otherwise.
 */
package com.brarevex.wg.iview;

public interface ClockInView {

    void onSuccess(String title);
    void onError(String error);
}
