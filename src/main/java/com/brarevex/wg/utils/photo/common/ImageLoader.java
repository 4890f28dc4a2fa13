package com.brarevex.wg.utils.photo.common;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads a picture by path into an ImageView; the app hands one to ISNav.init.
 */
public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
