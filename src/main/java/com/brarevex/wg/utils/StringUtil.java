package com.brarevex.wg.utils;

import java.util.regex.Pattern;

public class StringUtil {

    // 中国大陆手机号：1开头，第二位3-9，共11位
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Text for display: null and the text "null" become "", anything else is returned as it is.
     */
    public static String empty(String str) {
        return str == null || "null".equals(str) ? "" : str;
    }

    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }

    /**
     * Wraps text in a font tag for Html.fromHtml, e.g. ("#02A2FD", "12") gives
     * &lt;font color='#02A2FD'&gt;12&lt;/font&gt;.
     */
    public static String getNumFont(String color, String text) {
        return "<font color='" + color + "'>" + empty(text) + "</font>";
    }
}
