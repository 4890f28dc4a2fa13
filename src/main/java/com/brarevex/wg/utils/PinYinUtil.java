package com.brarevex.wg.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Upper-case pinyin of a name, the key the FastIndexBar lists sort by and take their first letter
 * from. A character with several readings takes its first one.
 */
public class PinYinUtil {

    private static PinYinUtil instance;

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private PinYinUtil() {
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static synchronized PinYinUtil getInstance() {
        if (instance == null) {
            instance = new PinYinUtil();
        }
        return instance;
    }

    /**
     * "张三" gives "ZHANGSAN" and "李a1" gives "LIA1": Chinese characters become their pinyin,
     * letters are upper-cased and other characters are kept. Null gives "".
     */
    public String covertHanziToPinyinUpCase(String hanzi) {
        if (hanzi == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (char c : hanzi.toCharArray()) {
            String[] pinyins = null;
            try {
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (pinyins != null && pinyins.length > 0) {
                builder.append(pinyins[0]);
            } else {
                builder.append(Character.toUpperCase(c));
            }
        }
        return builder.toString();
    }
}
