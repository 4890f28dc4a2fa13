/*
 * Resolves a Uri to a file path in stages. A file Uri returns its own path. Document Uris from
 * external storage, downloads and media map to a path directly or through a MediaStore query, and
 * other content Uris query the DATA column. A result that is empty or names no existing file falls
 * back to copying the bytes into the app cache, which returns "" if the copy fails.
 */
package com.brarevex.wg.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a Uri from a file chooser into a file path. Where the provider gives no path, the content
 * is copied into the cache folder and that copy's path is returned, so the file keeps its name.
 */
public class PathUtil {

    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            // A null Uri gives "" rather than null.
            return "";
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            // Only the primary volume is mapped here. Ids for other volumes leave path null and
            // fall through to the copy.
            if ("com.android.externalstorage.documents".equals(authority) && docId.startsWith("primary:")) {
                path = Environment.getExternalStorageDirectory() + "/" + docId.substring("primary:".length());
            } else if ("com.android.providers.downloads.documents".equals(authority) && docId.startsWith("raw:")) {
                // A raw: id already holds an absolute path after the prefix.
                path = docId.substring("raw:".length());
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // An id such as "image:42" splits into the type "image" and the row id "42". A
                // type other than image, video or audio queries the general Files table.
                String[] split = docId.split(":");
                Uri contentUri = "image".equals(split[0]) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        : "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Files.getContentUri("external");
                // An id with no colon leaves split with one element, so the _id argument is "" and
                // the query matches nothing.
                path = queryData(context, contentUri, "_id=?", new String[]{split.length > 1 ? split[1] : ""});
            }
        } else if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            path = queryData(context, uri, null, null);
        }
        // A path that does not exist on disk is treated as not found and sent to the copy.
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    private static String queryData(Context context, Uri uri, String selection, String[] args) {
        // try-with-resources closes the cursor, and a null cursor is allowed there.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                name = index >= 0 ? cursor.getString(index) : null;
                if (name != null) {
                    // File.getName keeps only the last segment, so a display name containing
                    // slashes still lands directly inside the cache folder.
                    name = new File(name).getName();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(name)) {
            // If no display name was found, the Uri's last path segment is used, or "file" when
            // there is none.
            name = TextUtils.isEmpty(uri.getLastPathSegment()) ? "file" : new File(uri.getLastPathSegment()).getName();
        }
        // A second copy with the same name overwrites the earlier one, because FileOutputStream
        // truncates the file.
        File file = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // The output file already exists, empty, at this point, since the stream above created
            // it.
            if (in == null) {
                return "";
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
