// Stand-in for SmartMediaPicker (me.bzcoder.mediapicker.SmartMediaPicker): picks photos and videos
// through Android's own camera and gallery apps. show() starts the camera (photo, video, or a
// choice of the two, as the selectable counts allow) or the gallery for a result; the activity's
// onActivityResult hands that result to getResultData, which copies what was picked into the
// app's files and returns their paths.
package me.bzcoder.mediapicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import me.bzcoder.mediapicker.config.MediaPickerEnum;

/**
 * Unlike the library, which opens its own gallery and recording screens, this stub hands each
 * request to whatever camera or gallery app the device has, so the video length and size limits
 * are only asked of that app, and the separate photo and video counts merge into one total cap
 * that getResultData applies to everything returned.
 */
public class SmartMediaPicker {

    public static final int REQUEST_CODE = 0x6D70;

    /** where the camera was asked to write its photo, kept until the result comes back */
    private static Uri sPendingPhotoUri;
    private static int sMaxCount = 1;

    private final FragmentActivity mActivity;
    private final Builder mBuilder;

    private SmartMediaPicker(Builder builder) {
        mActivity = builder.activity;
        mBuilder = builder;
    }

    public static Builder builder(FragmentActivity activity) {
        return new Builder(activity);
    }

    public void show() {
        boolean photos = mBuilder.maxImageSelectable > 0;
        boolean videos = mBuilder.maxVideoSelectable > 0;
        sPendingPhotoUri = null;
        sMaxCount = Math.max(1, mBuilder.maxImageSelectable + mBuilder.maxVideoSelectable);
        Intent intent;
        if (mBuilder.type == MediaPickerEnum.PHOTO_PICKER) {
            intent = galleryIntent(photos, videos);
        } else {
            Intent photo = photos ? photoIntent() : null;
            Intent video = videos ? videoIntent() : null;
            if (photo != null && video != null) {
                intent = Intent.createChooser(photo, "拍照或录像");
                intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{video});
            } else {
                intent = photo != null ? photo : video;
            }
            if (mBuilder.type == MediaPickerEnum.BOTH) {
                Intent chooser = Intent.createChooser(galleryIntent(photos, videos), "选择图片或视频");
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{intent});
                intent = chooser;
            }
        }
        mActivity.startActivityForResult(intent, REQUEST_CODE);
    }

    private Intent photoIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            sPendingPhotoUri = mActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            sPendingPhotoUri = null;
        }
        if (sPendingPhotoUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, sPendingPhotoUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        return intent;
    }

    private Intent videoIntent() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (mBuilder.maxVideoLength > 0) {
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, Math.max(1, mBuilder.maxVideoLength / 1000));
        }
        if (mBuilder.maxVideoSize > 0) {
            intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, mBuilder.maxVideoSize * 1024L * 1024L);
        }
        return intent;
    }

    private Intent galleryIntent(boolean photos, boolean videos) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (photos && !videos) {
            intent.setType("image/*");
        } else if (videos && !photos) {
            intent.setType("video/*");
        } else {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, sMaxCount > 1);
        return intent;
    }

    /**
     * The paths of what was picked, for this picker's request; an empty list for any other
     * request, a cancelled one, or nothing picked.
     */
    public static List<String> getResultData(Context context, int requestCode, int resultCode, Intent data) {
        List<String> paths = new ArrayList<>();
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK) {
            return paths;
        }
        List<Uri> uris = new ArrayList<>();
        if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        } else if (sPendingPhotoUri != null) {
            uris.add(sPendingPhotoUri);
        }
        for (Uri uri : uris) {
            if (paths.size() >= sMaxCount) {
                break;
            }
            String path = toFile(context, uri);
            if (path != null) {
                paths.add(path);
            }
        }
        Bundle extras = data == null ? null : data.getExtras();
        if (paths.isEmpty() && extras != null && extras.get("data") instanceof Bitmap) {
            // a camera app that only returns a small picture
            String path = me.bzcoder.mediapicker.cameralibrary.util.FileUtil.saveBitmap(context, "camera", (Bitmap) extras.get("data"));
            if (path != null) {
                paths.add(path);
            }
        }
        sPendingPhotoUri = null;
        return paths;
    }

    /** a file: Uri's own path; any other Uri copied into the app's files */
    private static String toFile(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String mime = context.getContentResolver().getType(uri);
        boolean video = mime != null && mime.startsWith("video");
        File folder = context.getExternalFilesDir(null);
        folder = new File(folder != null ? folder : context.getFilesDir(), "media");
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return null;
        }
        File file = new File(folder, (video ? "VID_" : "IMG_") + System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.length() > 0 ? file.getAbsolutePath() : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** the first frame of the video at path, or null */
    public static Bitmap getVideoPhoto(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public static class Builder {
        private final FragmentActivity activity;
        private MediaPickerEnum type = MediaPickerEnum.BOTH;
        private int maxImageSelectable = 9;
        private int maxVideoSelectable = 1;
        private int maxVideoLength;
        private int maxVideoSize;

        Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder withMediaPickerType(MediaPickerEnum type) {
            this.type = type;
            return this;
        }

        /** 0: no photos */
        public Builder withMaxImageSelectable(int count) {
            this.maxImageSelectable = count;
            return this;
        }

        /** 0: no videos */
        public Builder withMaxVideoSelectable(int count) {
            this.maxVideoSelectable = count;
            return this;
        }

        /** the longest video to record, in milliseconds */
        public Builder withMaxVideoLength(int millis) {
            this.maxVideoLength = millis;
            return this;
        }

        /** the largest video to record, in MB */
        public Builder withMaxVideoSize(int megabytes) {
            this.maxVideoSize = megabytes;
            return this;
        }

        public SmartMediaPicker build() {
            return new SmartMediaPicker(this);
        }
    }
}
