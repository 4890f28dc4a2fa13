/*
 * Uploads local files to Qiniu storage. Each public upload first asks the backend for an upload
 * token through HttpUtil, then hands the file to one shared, lazily built UploadManager under a
 * key made of the caller's prefix, the current time in milliseconds and an extension. A token is
 * used only when the record has code 1 and a non-empty message, which carries the token. Any other
 * outcome, including a failed request, reaches the caller's handler as complete("", null, null),
 * so handlers must allow a null ResponseInfo.
 */
package com.brarevex.wg.utils;

import android.text.TextUtils;

import com.brarevex.wg.config.BackendAddress;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.QnTokenRecord;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import org.json.JSONObject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class QiNiuUploadUtil {

    public static final String TAG = "QiNiuUploadUtil";

    /**
     * Built on the first getUploadManager call and reused for every later upload.
     */
    private static UploadManager uploadManager;

    // 前缀 + 时间戳 生成七牛文件名
    private static String getUpLoadImgName(String qianZhui, boolean isPic) {
        // The extension depends only on isPic, not on the real file: prefix "a_" at millis 123
        // gives "a_123.jpg", or "a_123.mp4" when isPic is false.
        return qianZhui + System.currentTimeMillis() + (isPic ? ".jpg" : ".mp4");
    }

    public static UploadManager getUploadManager() {
        if (uploadManager == null) {
            Configuration.Builder builder = new Configuration.Builder();
            // With a backend host, the zone is pinned to that single host; otherwise the builder
            // keeps its default zone.
            if (BackendAddress.host() != null) {
                builder.zone(new FixedZone(new String[]{BackendAddress.host()}));
            }
            uploadManager = new UploadManager(builder.build());
        }
        return uploadManager;
    }

    /**
     * The key comes from getUpLoadImgName, so the stored name ignores the file's own extension.
     */
    private static void upLoad(String uploadFilePath, String qianZhui, boolean isPic, UpCompletionHandler upCompletionHandler, UploadOptions uploadOptions, String token) {
        getUploadManager().put(uploadFilePath, getUpLoadImgName(qianZhui, isPic), token, upCompletionHandler, uploadOptions);
    }

    public static void upLoadFile(final String uploadFilePath, final String qianZhui, final UpCompletionHandler upCompletionHandler, final UploadOptions uploadOptions) {
        HttpUtil.getInstance().getQnToken().compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<QnTokenRecord>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onSuccess(QnTokenRecord qnTokenRecord) {
                // Beyond a valid token, the path must contain a dot, since the extension is cut
                // from it; a path with no dot goes to the failure branch without uploading.
                if (qnTokenRecord != null && qnTokenRecord.code == 1 && !TextUtils.isEmpty(qnTokenRecord.message) &&
                        uploadFilePath.lastIndexOf(".")!=-1) {
                    // The key keeps the file's own extension from its last dot: path "/d/a.png"
                    // with prefix "p" at millis 123 gives "p123.png".
                    getUploadManager().put(uploadFilePath, qianZhui+System.currentTimeMillis()+uploadFilePath.substring(uploadFilePath.lastIndexOf(".")),
                            qnTokenRecord.message, upCompletionHandler, uploadOptions);
                }else {
                    // Failure is reported as an empty key with null info and response.
                    upCompletionHandler.complete("",null,null);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                upCompletionHandler.complete("",null,null);
            }
        });
    }

    public static void upLoadImg(final String uploadFilePath, final String qianZhui, final boolean isPic,
                              final UpCompletionHandler upCompletionHandler, final UploadOptions uploadOptions) {
        HttpUtil.getInstance().getQnToken().compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<QnTokenRecord>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onSuccess(QnTokenRecord qnTokenRecord) {
                // Unlike upLoadFile, there is no check on the path, because the extension comes
                // from isPic.
                if (qnTokenRecord != null && qnTokenRecord.code == 1 && !TextUtils.isEmpty(qnTokenRecord.message)) {
                    upLoad(uploadFilePath,qianZhui, isPic, upCompletionHandler, uploadOptions, qnTokenRecord.message);
                }else {
                    // A toast is shown before the handler is told of the failure.
                    DebugUtil.toast("网络异常~");
                    upCompletionHandler.complete("",null,null);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                DebugUtil.toast("网络异常~");
                upCompletionHandler.complete("",null,null);
            }
        });
    }

    /**
     * Upload handler for upLoadFile whose completion arrives as onFileUploaded.
     */
    public interface OnFileUploadCallback extends UpCompletionHandler {
        /**
         * Lets a lambda act as an UpCompletionHandler: the default complete passes every argument
         * unchanged to this method.
         */
        void onFileUploaded(String key, ResponseInfo info, JSONObject response);

        @Override
        default void complete(String key, ResponseInfo info, JSONObject response) {
            onFileUploaded(key, info, response);
        }
    }
}
