/*
 * Sits between the caller and the camera app. init creates the target file and launches the
 * capture intent. The path is kept in the saved state while the camera app is in front.
 * onActivityResult turns a non-empty file into the one-item result list. newPhotoFile,
 * captureIntent and resultOf are package-level helpers that ISListActivity reuses for its camera
 * option and its result.
 */
package com.brarevex.wg.utils.photo.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.photo.config.ISCameraConfig;

import java.io.File;
import java.util.ArrayList;
import android.os.Bundle;

/**
 * Takes one photo with the device's camera app and returns its path: RESULT_OK with the
 * ArrayList "result" holding it. The photo is written to the app's picture folder through
 * PhotoProvider (authority: the package name + ".fileprovider").
 */
public class ISCameraActivity extends BaseActivity {

    /**
     * Used only for the camera launch inside this activity; the caller's own request code is
     * separate.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final String STATE_PATH = "photo_path";

    private String photoPath;

    public static void startForResult(Activity activity, ISCameraConfig config, int requestCode) {
        activity.startActivityForResult(intent(activity, config), requestCode);
    }

    public static void startForResult(Fragment fragment, ISCameraConfig config, int requestCode) {
        // Needs an attached fragment, because the Intent is built from its activity.
        fragment.startActivityForResult(intent(fragment.getActivity(), config), requestCode);
    }

    private static Intent intent(Context context, ISCameraConfig config) {
        Intent intent = new Intent(context, ISCameraActivity.class);
        intent.putExtra("config", config);
        return intent;
    }

    /**
     * A new, not yet existing file for a photo in the app's picture folder.
     */
    static File newPhotoFile(Context context) {
        // getExternalFilesDir returns null when external storage is unavailable; the internal
        // files folder is used then.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Only a File object is made here; nothing exists on disk until the camera app writes to
        // it.
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * The camera app writes the photo to output.
     */
    static Intent captureIntent(Context context, File output) {
        // The authority must name a FileProvider whose configured paths cover this folder, or
        // getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", output);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The grants let the camera app write the photo through the content Uri and read it back.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    static Intent resultOf(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra("result", paths);
        return data;
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.NONE_THEME;
        needFinishAnim = false;
    }

    @Override
    public void init() {
        if (saveBundle != null) {
            // the camera app is already open; its result comes to onActivityResult
            photoPath = saveBundle.getString(STATE_PATH);
            return;
        }
        // Reached only on the first creation, so a recreated activity does not launch the camera a
        // second time.
        File file = newPhotoFile(this);
        photoPath = file.getAbsolutePath();
        try {
            startActivityForResult(captureIntent(this, file), REQUEST_CAMERA);
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtil.toast("无法打开相机~");
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the target path in case the process is killed while the camera app is in front.
        outState.putString(STATE_PATH, photoPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing or zero-length file means nothing was captured, even when RESULT_OK came back,
        // so it is reported as cancelled.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && photoPath != null && new File(photoPath).length() > 0) {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(photoPath);
            setResult(RESULT_OK, resultOf(paths));
        } else {
            setResult(RESULT_CANCELED);
        }
        // Finishes on every result, so the caller always gets exactly one answer.
        finish();
    }
}
