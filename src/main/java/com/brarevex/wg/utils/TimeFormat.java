package com.brarevex.wg.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Fixed date texts for the pickers and filters. The year-month text "yyyy-MM" is the one the
 * month filters split on "-".
 */
public class TimeFormat {

    // yyyy-MM-dd
    public static String getTimeYMD(Date date) {
        return format("yyyy-MM-dd", date);
    }

    // 年月选择器 yyyy-MM
    public static String getTimeYMD1(Date date) {
        return format("yyyy-MM", date);
    }

    // 年月日时分秒 yyyy-MM-dd HH:mm:ss
    public static String getTimeYMD2(Date date) {
        return format("yyyy-MM-dd HH:mm:ss", date);
    }

    public static String getTimeY(Date date) {
        return format("yyyy", date);
    }

    public static String getTimeYM(Date date) {
        return format("yyyy-MM", date);
    }

    // 时分秒 HH:mm:ss
    public static String getTimeSFM(Date date) {
        return format("HH:mm:ss", date);
    }

    // 时分 HH:mm
    public static String getTimeSF(Date date) {
        return format("HH:mm", date);
    }

    // 今天 yyyy-MM-dd
    public static String getNowTime2() {
        return getTimeYMD(new Date());
    }

    // 本月 yyyy-MM
    public static String getNowTime3() {
        return getTimeYMD1(new Date());
    }

    // 此刻 yyyy-MM-dd HH:mm:ss
    public static String getNowTime4() {
        return getTimeYMD2(new Date());
    }

    // 本月的今天 yyyy-MM-dd，与 getNowTime3()+"-01" 组成本月至今的范围
    public static String getCurrentMonthDay() {
        return getTimeYMD(new Date());
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern).format(date);
    }
}
