/*
 * Splits a path string, returning either the extension after the last dot or the file name after
 * the last slash.
 */
package com.brarevex.wg.utils;

import android.text.TextUtils;

public class FileUtil {
    /**
     * 取文件的后缀名
     */
    public static String getFileExtensionName(String pathUrl){
        String fileExtention = pathUrl;
        if (fileExtention != null && fileExtention.length() > 0){
            //查找最后一个“.”
            int dotIndex = fileExtention.lastIndexOf('.');
            // With no dot, or a dot as the last character, the input is returned unchanged:
            // "a/b.jpg" gives "jpg", but "name." stays "name.". Null and empty input also come
            // back as they are.
            if (dotIndex > -1 && dotIndex < (fileExtention.length() - 1)){
                fileExtention = fileExtention.substring(dotIndex + 1);
            }
        }
        return fileExtention;
    }
    public static String getFileNameWithSuffix(String pathandname) {
        if (TextUtils.isEmpty (pathandname)){
            return "";
        };
        //通过最后一个“/”的索引值
        int start = pathandname.lastIndexOf ("/");
        if (start != -1) {
            return pathandname.substring (start + 1);
        } else {
            return pathandname;
        }
    }
}
