package com.brarevex.wg.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date texts the forms show and send. Full times are "yyyy-MM-dd HH:mm:ss", so callers can split
 * them on " " and then on "-" and ":".
 */
public class DateUtil {

    private static final String YMD = "yyyy-MM-dd";
    private static final String YMD_HM = "yyyy-MM-dd HH:mm";
    private static final String YMD_HMS = "yyyy-MM-dd HH:mm:ss";

    // 当前时间 yyyy-MM-dd HH:mm:ss
    public static String getNowTime() {
        return new SimpleDateFormat(YMD_HMS).format(new Date());
    }

    // 当前日期 yyyy-MM-dd
    public static String getStringDateShort() {
        return new SimpleDateFormat(YMD).format(new Date());
    }

    /**
     * Milliseconds of a "yyyy-MM-dd HH:mm:ss" text. Unpadded parts such as "2024-3-5 8:0:0" parse
     * too. Text that does not parse gives 0.
     */
    public static long getStringToDateh(String time) {
        try {
            return new SimpleDateFormat(YMD_HMS).parse(time).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    // 整改期限默认为次日
    public static String getDelayDayYMD() {
        return dayFromToday(Calendar.DAY_OF_MONTH, 1, YMD);
    }

    // 网格单位整改期限默认为5天后
    public static String getDelayDayFiveYMD() {
        return dayFromToday(Calendar.DAY_OF_MONTH, 5, YMD);
    }

    // 一个月前的此刻
    public static String getMonthBeforeTime() {
        return dayFromToday(Calendar.MONTH, -1, YMD_HMS);
    }

    // 一周前的此刻
    public static String getWeekBeforeTime() {
        return dayFromToday(Calendar.DAY_OF_MONTH, -7, YMD_HMS);
    }

    // 时间选择器的结果 yyyy-MM-dd HH:mm
    public static String formatToString(Date date) {
        return new SimpleDateFormat(YMD_HM).format(date);
    }

    /**
     * Compares two "yyyy-MM-dd HH:mm" texts: 1 when the end is before the start, 2 when they are
     * equal, 3 when the end is later, 0 when either does not parse.
     */
    public static int getTimeCompareSize(String startTime, String endTime) {
        return getTimeCompareSize(startTime, endTime, 0);
    }

    /**
     * As above; type 1 compares dates, "yyyy-MM-dd" or the month pickers' "yyyy-MM", type 2
     * "yyyy-MM-dd HH:mm:ss" times and any other type "yyyy-MM-dd HH:mm" times.
     */
    public static int getTimeCompareSize(String startTime, String endTime, int type) {
        String[] patterns = type == 1 ? new String[]{YMD, "yyyy-MM"} : new String[]{type == 2 ? YMD_HMS : YMD_HM};
        Date start = parseWhole(startTime, patterns);
        Date end = parseWhole(endTime, patterns);
        if (start == null || end == null) {
            return 0;
        }
        if (end.getTime() < start.getTime()) {
            return 1;
        } else if (end.getTime() == start.getTime()) {
            return 2;
        }
        return 3;
    }

    // The first pattern that reads the whole text, or null.
    private static Date parseWhole(String text, String... patterns) {
        if (text == null) {
            return null;
        }
        for (String pattern : patterns) {
            ParsePosition position = new ParsePosition(0);
            Date date = new SimpleDateFormat(pattern).parse(text.trim(), position);
            if (date != null && position.getIndex() == text.trim().length()) {
                return date;
            }
        }
        return null;
    }

    private static String dayFromToday(int field, int amount, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(field, amount);
        return new SimpleDateFormat(pattern).format(calendar.getTime());
    }
}
