/*
 * Callbacks for expired authorization: one for images, and one for videos that receives the URL.
 */
package com.brarevex.wg.utils.publish;

public interface OnAuthInfoExpiredListener {

    void onImageAuthInfoExpired();

    void onVideoAuthInfoExpired(String url);
}
