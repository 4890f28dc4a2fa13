/*
 * Upload outcome: the returned string on success, error text on failure.
 */
package com.brarevex.wg.iview;

public interface DisasterUploadVideoView {
    void onUploadVideoSuccess(String object);
    void onUploadVideoError(String error);
}
