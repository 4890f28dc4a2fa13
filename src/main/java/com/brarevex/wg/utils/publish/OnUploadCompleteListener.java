/*
 * Upload result callbacks: success gets the file path and two URLs, failure the path and an error.
 */
package com.brarevex.wg.utils.publish;

public interface OnUploadCompleteListener {

    void onSuccess(String filePath, String resUrl, String fromUrl);

    void onFailure(String filePath, String error);
}
