/*
 * Builds one chooser around a GET_CONTENT image pick and, with needCamera, adds a capture intent
 * that writes to a file prepared in advance. The chooser's result becomes a list of file paths,
 * capped by the config, and is returned to the caller. The camera path is kept in the saved state
 * so that a recreated activity can still find the photo. ISCameraActivity supplies the photo file,
 * the capture intent and the result intent, so both screens answer callers in the same form.
 */
package com.brarevex.wg.utils.photo.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.photo.config.ISListConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Lets the user choose pictures in the device's gallery (and, with needCamera, take one with the
 * camera app instead) and returns their paths: RESULT_OK with the ArrayList "result". Picked
 * pictures are copied into the cache folder so callers get ordinary file paths.
 */
public class ISListActivity extends BaseActivity {

    private static final int REQUEST_PICK = 1;
    private static final String STATE_PATH = "photo_path";

    private ISListConfig config;
    private String cameraPath;

    public static void startForResult(Activity activity, ISListConfig config, int requestCode) {
        activity.startActivityForResult(intent(activity, config), requestCode);
    }

    public static void startForResult(Fragment fragment, ISListConfig config, int requestCode) {
        fragment.startActivityForResult(intent(fragment.getActivity(), config), requestCode);
    }

    private static Intent intent(Context context, ISListConfig config) {
        Intent intent = new Intent(context, ISListActivity.class);
        intent.putExtra("config", config);
        return intent;
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.NONE_THEME;
        needFinishAnim = false;
    }

    @Override
    public void init() {
        // A missing config falls back to the defaults: a single pick, no camera, and maxNum 1.
        config = (ISListConfig) getIntent().getSerializableExtra("config");
        if (config == null) {
            config = new ISListConfig();
        }
        if (saveBundle != null) {
            // the gallery is already open; its result comes to onActivityResult
            cameraPath = saveBundle.getString(STATE_PATH);
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        // EXTRA_ALLOW_MULTIPLE is only a request; a gallery may still return one item, and the
        // count is capped again in onActivityResult.
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.multiSelect);
        Intent chooser = Intent.createChooser(pick, "选择图片");
        if (config.needCamera) {
            File file = ISCameraActivity.newPhotoFile(this);
            cameraPath = file.getAbsolutePath();
            // EXTRA_INITIAL_INTENTS puts the camera beside the gallery apps in the same chooser,
            // so both answer to REQUEST_PICK.
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{ISCameraActivity.captureIntent(this, file)});
        }
        try {
            startActivityForResult(chooser, REQUEST_PICK);
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtil.toast("无法打开相册~");
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Null when needCamera is off; saved so that the camera photo can still be found after the
        // activity is recreated.
        outState.putString(STATE_PATH, cameraPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> paths = new ArrayList<>();
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK) {
            ArrayList<Uri> uris = new ArrayList<>();
            // Several picks arrive in ClipData, and a single pick may come only through getData,
            // so ClipData is checked first.
            if (data != null && data.getClipData() != null) {
                ClipData clip = data.getClipData();
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data != null && data.getData() != null) {
                uris.add(data.getData());
            }
            // Example: multiSelect with maxNum 0 gives max 1, and maxNum 3 keeps the first three
            // items that copy; without multiSelect only one item is kept, whatever maxNum says.
            int max = config.multiSelect ? Math.max(config.maxNum, 1) : 1;
            for (Uri uri : uris) {
                // Items whose copy fails do not count toward the cap, so later items can take
                // their place.
                if (paths.size() >= max) {
                    break;
                }
                String path = toFile(uri);
                if (path != null) {
                    paths.add(path);
                }
            }
            // nothing picked in the gallery: the camera was used
            if (paths.isEmpty() && cameraPath != null && new File(cameraPath).length() > 0) {
                paths.add(cameraPath);
            }
        }
        // An empty list, whether from a cancel, no usable item or failed copies, is reported as
        // RESULT_CANCELED.
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, ISCameraActivity.resultOf(paths));
        }
        finish();
    }

    /**
     * A file: address is used as it is; other content is copied into the cache folder.
     */
    private String toFile(Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file: Uri already points at a path on disk, and that path is returned without checking
        // that the file exists.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // The timestamp plus the Uri hash keeps apart several items copied in the same
        // millisecond; the name ends in .jpg whatever the picture's type.
        File out = new File(getCacheDir(), "pick_" + System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            // A null stream leaves nothing to copy, so this item is dropped.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read signals the end of the stream.
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed copy drops only this item; onActivityResult moves on to the next Uri.
            return null;
        }
    }
}
