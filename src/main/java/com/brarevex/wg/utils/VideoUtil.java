/*
 * Grabs one frame from a local or network video and can shrink it into a thumbnail. Returns null
 * when the source cannot be read.
 */
package com.brarevex.wg.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import java.util.Hashtable;
import java.io.IOException;

public class VideoUtil {
    /**
     * 根据视频地址创建本地缩略图
     *
     * @param url 视频地址
     * @param kind MINI_KIND 时最长边缩至 512，MICRO_KIND 时裁成 96x96
     */
    public static Bitmap createVideoThumbnail(String url, int kind) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // http, https and widevine sources use the overload that takes a header map, here
            // empty. Any other string is treated as a local path. A null url throws inside the
            // try, so the method returns null.
            if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("widevine://")) {
                retriever.setDataSource(url, new Hashtable<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            // A negative time lets the retriever pick a representative frame.
            bitmap = retriever.getFrameAtTime(-1);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException | IOException e) {
                e.printStackTrace();
            }
        }
        if (bitmap == null) return null;

        // Keeps the aspect ratio: 1920x1080 gives a scale of 512/1920, so the result is 512x288. A
        // frame whose longer side is 512 or less is kept as it is.
        if (kind == MediaStore.Images.Thumbnails.MINI_KIND) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int max = Math.max(width, height);
            if (max > 512) {
                float scale = 512f / max;
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(width * scale), Math.round(scale * height), true);
            }
        } else if (kind == MediaStore.Images.Thumbnails.MICRO_KIND) {
            // Center-crops to 96x96 and recycles the full frame. Any other kind returns the frame
            // unscaled.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, 96, 96, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }
}
