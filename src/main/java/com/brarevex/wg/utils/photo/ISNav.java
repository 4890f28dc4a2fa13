/*
 * Single shared entry point for image picking. It holds the ImageLoader given to init and forwards
 * displayImage to it. It also starts the camera or list screen for a result from an Activity or
 * Fragment. init must run before displayImage shows anything.
 */
package com.brarevex.wg.utils.photo;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.brarevex.wg.utils.photo.common.ImageLoader;
import com.brarevex.wg.utils.photo.config.ISCameraConfig;
import com.brarevex.wg.utils.photo.config.ISListConfig;
import com.brarevex.wg.utils.photo.ui.ISCameraActivity;
import com.brarevex.wg.utils.photo.ui.ISListActivity;

public class ISNav {
    private static ISNav instance;
    private ImageLoader loader;
    /**
     * The unlocked null check skips locking once the instance exists. The second check inside the
     * lock stops two threads that both saw null from creating two instances.
     */
    public static ISNav getInstance() {
        if (instance == null) {
            synchronized (ISNav.class) {
                if (instance == null) {
                    instance = new ISNav();
                }
            }
        }
        return instance;
    }
    /**
     * 加载图片
     */
    public void displayImage(Context mContext, String path, ImageView imageView) {
        // Before init, display requests are dropped without error.
        if (loader != null)
            loader.displayImage(mContext, path, imageView);
    }
    public void init(@NonNull ImageLoader loader) {
        this.loader = loader;
    }

    /**
     * 确保 context 能分发到onActivityResult
     *
     * @param context
     * @param config
     * @param requestCode 标识
     */
    public void toCameraActivity(Object context, ISCameraConfig config, int requestCode) {
        // Starting from the caller's own Activity or Fragment sends the result to that component's
        // onActivityResult. Any other object, including null, starts nothing.
        if (context instanceof Activity) {
            ISCameraActivity.startForResult((Activity) context, config, requestCode);
        } else if (context instanceof Fragment) {
            ISCameraActivity.startForResult((Fragment) context, config, requestCode);
        }
    }
    /**
     * 确保 context 能分发到onActivityResult
     *
     * @param context
     * @param config
     * @param requestCode 标识
     */
    public void toListActivity(Object context, ISListConfig config, int requestCode) {
        // Same dispatch as toCameraActivity; unsupported context types are ignored.
        if (context instanceof Activity) {
            ISListActivity.startForResult((Activity) context, config, requestCode);
        } else if (context instanceof Fragment) {
            ISListActivity.startForResult((Fragment) context, config, requestCode);
        }
    }
}
