/*
 * Loads images and video frames into ImageViews through Glide. When isNetPicNeedHeader judges a
 * path relative, each loader prefixes it with the result of BackendAddress.of before loading. The
 * Activity and Context loadPic variants and loadVideoFrame also skip loading unless
 * AppUtil.isForegroundOne accepts the caller's simple class name. Exceptions are caught and
 * printed, so they do not reach the caller.
 */
package com.brarevex.wg.utils;

import com.brarevex.wg.config.BackendAddress;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarevex.wg.R;

public class GlideUtil {
    public static boolean isNetPicNeedHeader(String path){
        // Paths that do not start with "/" (a local file) or "data:", carry no "://" scheme and
        // contain no "http" are taken as relative server paths and get the image host prefixed.
        return !TextUtils.isEmpty (path)&&!path.startsWith ("/")&&!path.startsWith("data:")&&!path.contains("://")&&!path.contains("http");
    }

    /**
     * Only lowercase or all-uppercase .jpg, .jpeg and .png suffixes count, so "a.Jpg" and "a.gif"
     * both return false.
     */
    public static boolean isPic(String path) {
        return !TextUtils.isEmpty (path)&&(path.endsWith(".jpg")||path.endsWith(".JPG")||path.endsWith(".jpeg")
                ||path.endsWith(".JPEG")||path.endsWith( ".png")||path.endsWith( ".PNG"));
    }

    public static void loadPic(Activity activity,String path, int error, ImageView imageView) {
        if(activity == null){
            return;
        }
        try {
            // The simple name is the part after the last dot, so "com.x.MainActivity" gives
            // "MainActivity". If that activity is not the foreground one, nothing is loaded.
            String name = activity.getClass().getName ();
            boolean foregroundOne = AppUtil.isForegroundOne (name.substring (name.lastIndexOf (".") + 1));
            if (!foregroundOne) {
                return;
            }
            if (isNetPicNeedHeader(path)) {
                path = BackendAddress.of("http://cdn.example/")+path;
            }
            // An error value of -1 shows R.drawable.none as the placeholder; any other value is
            // used as both placeholder and error image.
            RequestOptions options = new RequestOptions()
                    .placeholder(error == -1 ? R.drawable.none : error)
                    .error(error);
            Glide.with(activity).load(path).apply(options).into(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Same as loadPic, but without the foreground check, so it loads for any non-null context.
     */
    public static void loadPicWithContext(Context context, String path, int error, ImageView imageView) {
        if(context == null){
            return;
        }
        try {
            if (isNetPicNeedHeader(path)) {
                path = BackendAddress.of("http://cdn.example/")+path;
            }
            RequestOptions options = new RequestOptions()
                    .placeholder(error == -1 ? R.drawable.none : error)
                    .error(error);
            Glide.with(context).load(path).apply(options).into(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void loadVideoFrame(Activity activity, String path, int error, ImageView imageView){
        if(activity == null){
            return;
        }
        try {
            String name = activity.getClass ().getName ();
            boolean foregroundOne = AppUtil.isForegroundOne (name.substring (name.lastIndexOf (".") + 1));
            if (!foregroundOne) {
                return;
            }
            if (isNetPicNeedHeader(path)) {
                path = BackendAddress.of("http://cdn.example/")+path;
            }
            // error only picks the branch here. Any value other than -1 takes the frame at 100
            // microseconds, with ic_photo_holder as placeholder and error image. -1 takes the
            // frame at 10000 microseconds (10 ms), with no placeholder.
            if (error != -1){
                RequestOptions requestOptions = new RequestOptions()
                        .frame(100L)
                        .error(R.drawable.ic_photo_holder)
                        .placeholder(R.drawable.ic_photo_holder);
                // setDefaultRequestOptions sets the options on the RequestManager returned by
                // Glide.with, not on this one request only.
                Glide.with(activity)
                        .setDefaultRequestOptions(requestOptions)
                        .load(path)
                        .into(imageView);
            }else {
                Glide.with(activity)
                        .setDefaultRequestOptions(new RequestOptions().frame(10000L))
                        .load(path)
                        .into(imageView);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * When the argument's static type is Activity, overload resolution picks the Activity version,
     * so this one runs for other Context types. It applies the same foreground check to the
     * context's class name.
     */
    public static void loadPic(Context context,String path, int error, ImageView imageView) {
        if(context == null){
            return;
        }
        try {
            String name = context.getClass ().getName ();
            boolean foregroundOne = AppUtil.isForegroundOne (name.substring (name.lastIndexOf (".") + 1));
            if (!foregroundOne) {
                return;
            }
            if (isNetPicNeedHeader(path)) {
                path = BackendAddress.of("http://cdn.example/")+path;
            }
            RequestOptions options = new RequestOptions()
                    .placeholder(error == -1 ? R.drawable.none : error)
                    .error(error);
            Glide.with(context).load(path).apply(options).into(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
