// Stand-in for the Umeng share SDK (com.umeng.socialize.media.UMImage): an image to share, from a
// bitmap, a file or a URL, with an optional thumbnail.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage {

    private final Bitmap bitmap;
    private final File file;
    private final String url;
    private UMImage thumb;

    public UMImage(Context context, Bitmap bitmap) {
        this(bitmap, null, null);
    }

    public UMImage(Context context, File file) {
        this(null, file, null);
    }

    public UMImage(Context context, String url) {
        this(null, null, url);
    }

    private UMImage(Bitmap bitmap, File file, String url) {
        this.bitmap = bitmap;
        this.file = file;
        this.url = url;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
