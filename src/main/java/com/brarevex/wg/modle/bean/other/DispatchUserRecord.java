/*
 * Holds a result list of ListBean entries that can be sorted by a derived index letter and sort
 * key. setUserName fills showName and derives pyName and firstLetter, which are the only fields
 * compareTo reads, so each entry must go through setUserName before it is sorted. setShowName
 * changes only the display name and leaves both sort keys as they were.
 */
package com.brarevex.wg.modle.bean.other;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.brarevex.wg.utils.PinYinUtil;

import java.util.List;

public class DispatchUserRecord {

    public int code;
    public String message;
    public List<ListBean> object;

    public static class ListBean implements Comparable<ListBean>{

        private String enterpriseId;
        private String gridName;
        private String id;
        private String isUser;
        private String showName;



        public String getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public String getGridName() {
            return gridName;
        }

        public void setGridName(String gridName) {
            this.gridName = gridName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsUser() {
            return isUser;
        }

        public void setIsUser(String isUser) {
            this.isUser = isUser;
        }


        /**
         * Uppercase sort key. It holds the stripped name itself when the name starts with a Latin
         * letter, the converter output otherwise, or "#". It stays null until setUserName runs.
         */
        public String pyName;
        public char firstLetter;
        public Integer sort;

        public String getShowName() { return showName; }
        public void setShowName(String  showName) {
            this.showName = showName;
        }

        // Sets the name and derives the pinyin sort key and index letter ('#' when none)
        public void setUserName(String user_name) {
            this.showName = user_name;
            // A null user_name throws NullPointerException here. Removing spaces first means
            // "zhang san" becomes "zhangsan", giving pyName "ZHANGSAN" and firstLetter 'Z'. A name
            // made only of spaces becomes empty and falls through to the '#' branch.
            String str = user_name.replace(" ", "");
            if (!TextUtils.isEmpty(str)) {
                String first = str.substring(0, 1).toUpperCase();
                if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(first)) {
                    pyName = str.toUpperCase();
                    firstLetter = first.charAt(0);
                } else {
                    pyName =  PinYinUtil.getInstance().covertHanziToPinyinUpCase(str);
                    if (TextUtils.isEmpty(pyName)) {
                        pyName = "#";
                        firstLetter = '#';
                    } else {
                        // This local shadows the field, so the assignments below must write
                        // this.firstLetter. A converter result that starts with a digit keeps its
                        // pyName but gets '#' as its index letter.
                        char firstLetter =  pyName.charAt(0) ;
                        if (firstLetter >= 'A' && firstLetter <= 'Z') {
                            this.firstLetter = firstLetter;
                        } else {
                            this.firstLetter = '#';
                        }
                    }
                }
            } else {
                pyName = "#";
                firstLetter = '#';
            }
        }

        @Override
        public int compareTo(@NonNull ListBean o) {
            try {
                // Letter entries are ordered by the difference of their index letters, e.g. 'B' -
                // 'D' = -2, and then by pyName. Against a '#' entry the difference is positive,
                // because '#' is below 'A', so '#' entries sort first from either side.
                if (!"#".equals(pyName) && '#' != firstLetter) {

                    if(firstLetter != o.firstLetter) {
                        return firstLetter - o.firstLetter;
                    }
                    return pyName.compareTo(o.pyName);
                } else {
                    // A '#' entry ties with any other '#' entry and comes before every letter
                    // entry.
                    return ("#".equals(o.pyName) || '#' == o.firstLetter) ? 0 : -1;
                }
            } catch (Exception e) {
                return -1;
            }

        }
    }



}
