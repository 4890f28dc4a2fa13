/*
 * Derives an uppercase sort key (pyName) and an index letter (firstLetter) from a name so that
 * names can be sorted alphabetically. The constructor computes both keys once. compareTo then
 * orders by firstLetter and then by pyName. The fields are public, so reassigning name later does
 * not refresh the derived keys.
 */
package com.brarevex.wg.modle.bean.other;

import android.text.TextUtils;

import com.brarevex.wg.utils.PinYinUtil;

public class VideoUser implements Comparable<VideoUser> {
    public String name;
    public String pyName;
    public char firstLetter;

    /**
     * After construction pyName is never null. An empty or null name, or a name whose converted
     * key is empty, gets "#". Example: "bob" yields pyName "BOB" and firstLetter 'B'.
     */
    public VideoUser(String name) {
        this.name = name;
        if (!TextUtils.isEmpty(name)) {
            String firstChar = name.substring(0, 1).toUpperCase();
            if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(firstChar)) { //判断是否为英文字母
                this.pyName = name.toUpperCase();
                this.firstLetter = firstChar.charAt(0);
            } else { //否则转换为拼音
                this.pyName = PinYinUtil.getInstance().covertHanziToPinyinUpCase(name);
                if (TextUtils.isEmpty(this.pyName)) { //无法转换为拼音
                    this.pyName = "#";
                    this.firstLetter = '#';
                } else {
                    char c = this.pyName.charAt(0);
                    // Only A to Z (65 to 90) become an index letter. A key that starts with a
                    // digit or any other symbol falls back to '#'.
                    if (c >= 65 && c <= 90) {
                        this.firstLetter = c;
                    } else {
                        this.firstLetter = '#';
                    }
                }
            }
        } else {
            this.pyName = "#";
            this.firstLetter = '#';
        }
    }

    @Override
    public int compareTo(VideoUser o) {
        // A '#' entry reports itself smaller than a lettered one, so '#' entries sort ahead of
        // all lettered ones. Two '#' entries order by pyName.
        if ("#".equals(this.pyName) || this.firstLetter == '#') {
            if ("#".equals(o.pyName) || o.firstLetter == '#') {
                return this.pyName.compareTo(o.pyName);
            }
            return -1;
        }
        if (firstLetter == o.firstLetter) {
            return this.pyName.compareTo(o.pyName);
        }
        // Example: 'A' against 'C' gives 65 - 67 = -2, so the A entry sorts first.
        return firstLetter - o.firstLetter;
    }
}
