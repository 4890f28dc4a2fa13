/*
 * View callbacks that report a complaint submission result as a success or an error message.
 */
package com.brarevex.wg.iview;

public interface SubmitComplaintView {
    void onSubmitSuccess(String msg);
    void onSubmitError(String msg);
}
