package com.brarevex.wg.utils.photo.utils;

import android.app.Activity;

import com.brarevex.wg.utils.photo.ISNav;
import com.brarevex.wg.utils.photo.config.ISListConfig;

/**
 * Opens the gallery to choose one photo. The path comes back to the activity's onActivityResult
 * with request code REQUEST_LIST_CODE (0), RESULT_OK and the ArrayList "result".
 */
public class PhotoSelUtil {

    private static final int REQUEST_LIST_CODE = 0;

    /**
     * @param needCamera also offer taking a new photo with the camera
     */
    public static void singlePhoto(Activity activity, boolean needCamera) {
        singlePhoto(activity, needCamera, 1);
    }

    /**
     * @param maxNum the most pictures kept from the pick; one photo is chosen, so only the first
     *               is ever returned
     */
    public static void singlePhoto(Activity activity, boolean needCamera, int maxNum) {
        ISListConfig config = new ISListConfig();
        config.needCamera = needCamera;
        config.multiSelect = false;
        config.maxNum = maxNum;
        ISNav.getInstance().toListActivity(activity, config, REQUEST_LIST_CODE);
    }
}
