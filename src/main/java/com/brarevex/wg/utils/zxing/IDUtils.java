package com.brarevex.wg.utils.zxing;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Number checks for the parties of a law-enforcement case: the resident ID card number (GB 11643)
 * of a person, and the unified social credit code (GB 32100) of an organisation.
 */
public class IDUtils {

    // 身份证前17位的加权因子，校验码为加权和模11对应的字符
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";
    // 省级行政区划代码的前两位
    private static final String PROVINCES = ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,50,51,52,53,54,61,62,63,64,65,71,81,82,91,";

    // 统一社会信用代码的字符集(不含 I O Z S V)及前17位的加权因子
    private static final String CREDIT_CHARS = "0123456789ABCDEFGHJKLMNPQRTUWXY";
    private static final int[] CREDIT_WEIGHTS = {1, 3, 9, 27, 19, 26, 16, 17, 20, 29, 25, 13, 8, 24, 10, 30, 28};

    /**
     * An 18-character number: 17 digits and a check character (digit or X, either case) that
     * matches the weighted sum, a known province code and a real birth date not in the future. The
     * old 15-digit form (birth year without "19") passes on province and date alone.
     */
    public static boolean isIDNumber(String id) {
        if (id == null) {
            return false;
        }
        String number = id.trim().toUpperCase();
        if (number.matches("\\d{17}[0-9X]")) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (number.charAt(i) - '0') * ID_WEIGHTS[i];
            }
            return ID_CHECK_CODES.charAt(sum % 11) == number.charAt(17)
                    && PROVINCES.contains("," + number.substring(0, 2) + ",")
                    && isBirthday(number.substring(6, 14));
        }
        if (number.matches("\\d{15}")) {
            return PROVINCES.contains("," + number.substring(0, 2) + ",")
                    && isBirthday("19" + number.substring(6, 12));
        }
        return false;
    }

    /**
     * 18 characters from the code's character set (upper case): a registering office, an
     * organisation type, six region digits, the nine-character organisation code, and a check
     * character that matches the weighted sum modulo 31.
     */
    public static boolean isValidSocialCreditCode(String code) {
        if (code == null) {
            return false;
        }
        String text = code.trim();
        if (!text.matches("[0-9A-HJ-NPQRTUWXY]{2}\\d{6}[0-9A-HJ-NPQRTUWXY]{10}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += CREDIT_CHARS.indexOf(text.charAt(i)) * CREDIT_WEIGHTS[i];
        }
        int check = (31 - sum % 31) % 31;
        return CREDIT_CHARS.charAt(check) == text.charAt(17);
    }

    // yyyyMMdd 是真实存在且不晚于今天的日期
    private static boolean isBirthday(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return !date.after(new Date()) && yyyyMMdd.compareTo("18000101") >= 0;
        } catch (ParseException e) {
            return false;
        }
    }
}
