/*
 * Static Android helpers that share no state. They cover package version lookup, colour-graded
 * percentage text, device identifiers from Umeng DeviceConfig, keyboard hiding, installed-package
 * and top-activity checks, and tablet detection. They also append timestamped lines to a log file
 * and unwrap a Context to its Activity. getVersionCode and getVersionName both go through the
 * private getPackageInfo. getRateStyle and the isForeground methods use
 * BaseApplication.getContext() instead of a passed Context, so the application context must
 * already be available when they run.
 */
package com.brarevex.wg.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brarevex.wg.R;
import com.brarevex.wg.config.BaseApplication;
import com.brarevex.wg.config.Constants;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.io.File;
import java.io.FileWriter;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AppUtil {


    /**
     * Returns null when the app's own package name cannot be found. getVersionCode and
     * getVersionName turn that null into 0 and "0".
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    /**
     * Only the content part is coloured, from prefix.length() to the end. Percent signs are
     * stripped before parsing. Example: prefix "Rate:" with content "75%" parses to 75 and colours
     * "75%" orange. Content that does not parse, such as "N/A", throws inside the try, and the
     * text comes back with no span.
     */
    public static SpannableString getRateStyle(String prefix, String content) {
        String str = prefix + content;
        SpannableString spannableString = new SpannableString(str);
        try {
            BigDecimal big = new BigDecimal(content.replaceAll("%", ""));
            double d = big.doubleValue();
            // The bands are below 60 red, 60 up to but not including 80 orange, and 80 up to but
            // not including 90 yellow. Everything from 90 upward, including values above 100,
            // falls to blue.
            if (d < 60) {
                spannableString.setSpan(new ForegroundColorSpan(BaseApplication.getContext().getResources().getColor(R.color.common_main_red)), prefix.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (d >= 60 && d < 80) {
                spannableString.setSpan(new ForegroundColorSpan(BaseApplication.getContext().getResources().getColor(R.color.cl_orange)), prefix.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (d >= 80 && d < 90) {
                spannableString.setSpan(new ForegroundColorSpan(BaseApplication.getContext().getResources().getColor(R.color.cl_yellow)), prefix.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.setSpan(new ForegroundColorSpan(BaseApplication.getContext().getResources().getColor(R.color.common_main_blue)), prefix.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableString;
    }

    /**
     * 设备信息
     */
    public static String[] getTestDeviceInfo(Context context) {
        // A slot stays null when context is null or when a DeviceConfig call throws, because
        // exceptions are swallowed without logging.
        String[] devInfo = new String[2];
        try {
            if (context != null) {
                devInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                devInfo[1] = DeviceConfig.getMac(context);
            }
        } catch (Exception e) {
        }
        return devInfo;
    }

    /**
     * 获取apk版本号
     */
    public static int getVersionCode(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo != null ? packageInfo.versionCode : 0;
    }

    /**
     * 获取apk版本名称
     */
    public static String getVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo != null ? packageInfo.versionName : "0";
    }

    public static void hideSoftKeyboard(Activity activity) {
        // The window token comes from the currently focused view. With no focused view, nothing is
        // hidden.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // 判断是否安装了指定包名的应用
    public static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Every installed package name is collected and then matched exactly, not by substring,
        // against packageName.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);// 判断pName中是否有目标程序
    }

    // 判断是否处于前台
    public static boolean isForeground(String text1, String text2) {
        if (TextUtils.isEmpty(text1) && TextUtils.isEmpty(text2)) {
            return false;
        }
        ActivityManager am = (ActivityManager) BaseApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            // Only the single most recent task is examined. A match is a substring of its top
            // activity's short class name, so "Main" matches ".ui.MainActivity".
            List<ActivityManager.RunningTaskInfo> appTask = am.getRunningTasks(1);
            for (ActivityManager.RunningTaskInfo rti : appTask) {
                String topAcctName = rti.topActivity.getShortClassName();
                if (topAcctName.contains(text1)
                        || topAcctName.contains(text2)) {
                    return true;
                }
            }
        }
        return false;
    }

    // 判断是否处于前台
    public static boolean isForegroundOne(String text1) {
        if (TextUtils.isEmpty(text1)) {
            return false;
        }
        ActivityManager am = (ActivityManager) BaseApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningTaskInfo> appTask = am.getRunningTasks(1);
            for (ActivityManager.RunningTaskInfo rti : appTask) {
                String topAcctName = rti.topActivity.getShortClassName();
                if (topAcctName.contains(text1)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isTabletDevice(Context context) {

        // The mask keeps only the screen-size bits. Both the large and xlarge size classes count
        // as a tablet, because XLARGE is numerically greater than LARGE.
        int mask = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

        return mask >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Appends one line to hycg.log in append mode. The line is the current time, eight spaces, txt
     * and a newline. The directory is created first if it is missing. Constants.dir is joined to
     * the file name with no separator added. Any I/O error is printed and otherwise ignored.
     */
    public static void saveFile(String txt) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        StringBuffer log = new StringBuffer();
        try {
            log.append(format.format(new Date()) + "        ");
            log.append(txt + "\n");
            File path = new File(Constants.dir);
            if (!path.exists()) {
                path.mkdirs();
            }
            FileWriter fileWriter = new FileWriter(
                    Constants.dir + "hycg.log", true);
            try {
                fileWriter.write(log.toString());
            } finally {
                fileWriter.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the ContextWrapper chain through getBaseContext until it reaches an Activity. It
     * returns null for a null context or when the chain ends at a context that is neither an
     * Activity nor a wrapper.
     */
    public static Activity scanForActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

}
