/*
 * Checks that PinYinUtil turns Chinese names into upper-case pinyin with the syllables run
 * together, and that the keys sort by index letter.
 */
package com.brarevex.wg.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The sort keys of the FastIndexBar lists: their first letter is the index letter.
 */
public class PinYinUtilTest {

    @Test
    public void chineseNamesBecomeUpperCasePinyin() {
        PinYinUtil util = PinYinUtil.getInstance();
        assertEquals("ZHANGSAN", util.covertHanziToPinyinUpCase("张三"));
        assertEquals('L', util.covertHanziToPinyinUpCase("李四").charAt(0));
        // ü is written V
        assertEquals("LV", util.covertHanziToPinyinUpCase("吕"));
        // Digits pass through unchanged after the pinyin.
        assertEquals("ANQUANKE2", util.covertHanziToPinyinUpCase("安全科2"));
        // Latin letters are only upper-cased, and null gives an empty string.
        assertEquals("ABC", util.covertHanziToPinyinUpCase("abc"));
        assertEquals("", util.covertHanziToPinyinUpCase(null));
    }

    @Test
    public void keysSortLikeTheIndexBar() {
        PinYinUtil util = PinYinUtil.getInstance();
        String wang = util.covertHanziToPinyinUpCase("王五");
        String zhao = util.covertHanziToPinyinUpCase("赵六");
        String chen = util.covertHanziToPinyinUpCase("陈七");
        assertEquals('C', chen.charAt(0));
        assertEquals('W', wang.charAt(0));
        assertEquals('Z', zhao.charAt(0));
        // Plain String order of the keys gives C before W before Z, the index bar's order.
        assertEquals(true, chen.compareTo(wang) < 0 && wang.compareTo(zhao) < 0);
    }
}
