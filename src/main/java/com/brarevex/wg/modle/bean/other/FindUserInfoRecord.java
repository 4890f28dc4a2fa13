/*
 * Holds a coded response whose object list carries user entries, and gives each entry a grouping
 * key for an alphabetical contact list. Calling setUserName fills pyName and firstLetter from the
 * name. compareTo then sorts entries by those two fields, with the '#' group placed first.
 */
package com.brarevex.wg.modle.bean.other;

import android.text.TextUtils;

import com.brarevex.wg.utils.PinYinUtil;

import java.util.List;

public class FindUserInfoRecord {

    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean implements Comparable<ObjectBean>{
        public int orgId;
        public String appoName;
        public String organName;
        public int userId;
        public String userName;
        public String phone;
        public String pyName;
        public char firstLetter;

        /**
         * Only spaces are stripped before the first character is tested. For example, "  li ming"
         * becomes "liming", its first character "L" is a Latin letter, so pyName becomes "LIMING"
         * and firstLetter becomes 'L'. A name that starts with anything else goes through
         * covertHanziToPinyinUpCase. An empty result from that call, a result not starting with
         * A–Z, or a name of only spaces puts the entry in the '#' group.
         */
        public void setUserName(String userName) {
            this.userName = userName;
            String tempName = userName.replace(" ", "");
            if (!TextUtils.isEmpty(tempName)) {
                String firstCharacter = tempName.substring(0, 1).toUpperCase();
                // 如果姓名的第一个字母存在于A,B,C,...  那么分组的组头就以这个字母命名
                if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(firstCharacter)) {
                    pyName = tempName.toUpperCase();
                    firstLetter = firstCharacter.charAt(0);
                } else{
                    pyName = PinYinUtil.getInstance().covertHanziToPinyinUpCase(tempName);
                    if (TextUtils.isEmpty(pyName)) {
                        pyName = "#";
                        firstLetter = '#';
                    } else {
                        char bbb = pyName.charAt(0);
                        if (bbb <'A' || bbb > 'Z') {
                            firstLetter = '#';
                        } else {
                            firstLetter = bbb;
                        }
                    }
                }
            } else {
                pyName = "#";
                firstLetter = '#';
            }
        }

        /**
         * The order reads pyName and firstLetter, so setUserName must run on every entry before
         * sorting. Letters compare by code difference: 'B' against 'D' gives -2, so B sorts first.
         * Equal letters fall back to comparing pyName text.
         */
        @Override
        public int compareTo(ObjectBean o) {
            // Entries in the '#' group come before all others and are equal to each other.
            boolean thisHash = "#".equals(pyName) || firstLetter == '#';
            boolean otherHash = "#".equals(o.pyName) || o.firstLetter == '#';
            if (thisHash || otherHash) {
                return thisHash == otherHash ? 0 : (thisHash ? -1 : 1);
            }
            if (firstLetter == o.firstLetter) {
                return this.pyName.compareTo(o.pyName);
            } else {
                return this.firstLetter - o.firstLetter;
            }
        }


    }
}
