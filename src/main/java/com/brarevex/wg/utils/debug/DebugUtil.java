/*
 * Static debug helpers that pass each message to BaseLog.d under the tag "main" and, depending on
 * the method, also to Logcat, a file through AppUtil, or an on-screen toast.
 */
package com.brarevex.wg.utils.debug;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brarevex.wg.config.BaseApplication;
import com.brarevex.wg.utils.AppUtil;
import com.brarevex.wg.utils.LoginUtil;

import java.util.Map;

public class DebugUtil {
    public static int loginFlag=0;
    /**
     * Gates only the Logcat output of logTest; log writes to Logcat whatever this is.
     */
    public static boolean isDebug = false;
    public static void log(String TAG, String message){
        BaseLog.d("main", message);
        Log.e(TAG, message);
    }
    public static void logTest(String TAG, String message){
        BaseLog.d("main", message);
        if (isDebug) {
            Log.e(TAG, message);
        }

        // The null check guards the enterpriseId read, and the file write happens only when
        // enterpriseId is 571, regardless of isDebug.
        if(LoginUtil.getUserInfo()!=null && LoginUtil.getUserInfo().enterpriseId == 571){
            AppUtil.saveFile(message);
        }
    }
    public static void toast(String message){
        BaseLog.d("main", message);
        // Posting to the main looper lets this be called from background threads, since a Toast
        // needs a thread with a Looper.
        new Handler(Looper.getMainLooper()).post(() -> {
            Toast.makeText(BaseApplication.getContext(), message, Toast.LENGTH_SHORT).show();
        });
    }
    /**
     * Shows no toast; it only records the message through BaseLog.
     */
    public static void toastTest(String message){
        BaseLog.d("main", message);
    }
    public static void gsonString(Map<String, Object> data){
        // Serializes the map with a fresh Gson and sends it through log under the tag "data=", so
        // it reaches Logcat whatever isDebug is.
        Gson gson = new Gson();
        String dataStr = gson.toJson(data);
        DebugUtil.log("data=", dataStr);
    }
}
