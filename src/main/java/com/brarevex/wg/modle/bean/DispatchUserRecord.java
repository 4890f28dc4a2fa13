/*
 * Holds a response with an integer code, a message and a list of user entries that sort by a name
 * key. setUserName sets the display name and derives pyName and firstLetter from it, and compareTo
 * reads only those two keys. setShowName changes the display name without touching the keys, so
 * entries must be named through setUserName for their order to follow the name.
 */
package com.brarevex.wg.modle.bean;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.brarevex.wg.utils.PinYinUtil;

import java.util.List;

public class DispatchUserRecord {

    public int code;
    public String message;
    public List<ListBean> object;

    public static class ListBean implements Comparable<ListBean>{

        private String id;
        private String showName;
        private String isUser;
        private String gridName;
        private String enterpriseId;

        /**
         * Sort keys written only by setUserName; until it runs, firstLetter is the char zero and
         * pyName is null.
         */
        public char firstLetter;
        public String pyName;  //联系人名称的汉语拼音

        public Integer sort;

        public String getId() {
            return id;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getShowName() {
            return showName;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public String getIsUser() {
            return isUser;
        }

        public void setIsUser(String isUser) {
            this.isUser = isUser;
        }

        public String getGridName() {
            return gridName;
        }

        public void setGridName(String gridName) {
            this.gridName = gridName;
        }

        /**
         * Spaces are removed; a name starting with a Latin letter keeps its uppercased form, any
         * other name is converted by PinYinUtil, and a result without a leading 'A' to 'Z' gets
         * firstLetter '#'. Example: "an na" gives pyName "ANNA" and firstLetter 'A'. An empty or
         * all-space name gives "#" for both keys. A null name throws at replace.
         */
        public void setUserName(String userName){
            this.showName = userName;
            String noSpace = userName.replace(" ", "");
            if(!TextUtils.isEmpty(noSpace)){
                String sortString = noSpace.substring(0, 1).toUpperCase();
                if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(sortString)) {
                    this.pyName = noSpace.toUpperCase();
                    this.firstLetter = sortString.charAt(0);
                } else {
                    this.pyName = PinYinUtil.getInstance().covertHanziToPinyinUpCase(noSpace);
                    if(TextUtils.isEmpty(this.pyName)){
                        this.pyName = "#";
                        firstLetter = '#';
                    }else {
                        char myChar = pyName.charAt(0);
                        // 65 to 90 is 'A' to 'Z' in char codes.
                        if( myChar >= 65 && myChar <= 90){
                            this.firstLetter = myChar;
                        }else {
                            firstLetter = '#';
                        }

                    }
                }
            }else {
                this.pyName = "#";
                firstLetter = '#';
            }
        }

        @Override
        public int compareTo(@NonNull ListBean o) {
            // Any exception in the comparison yields -1. Example: two entries never passed to
            // setUserName both have firstLetter zero, so the equal-letter branch calls compareTo
            // on a null pyName, the NullPointerException is caught and -1 is returned whichever
            // entry is first.
            try {
                // An entry in the '#' group comes before any entry outside it; two entries in
                // the '#' group compare as equal.
                boolean otherInHashGroup = "#".equals(o.pyName) || o.firstLetter == '#';
                if("#".equals(pyName) || firstLetter == '#'){
                    return otherInHashGroup ? 0 : -1;
                }
                if(otherInHashGroup){
                    return 1;
                }

                if(this.firstLetter == o.firstLetter){
                    return this.pyName.compareTo(o.pyName);
                }else {
                    // Different letters order by char code difference, e.g. 'C' - 'A' = 2, so 'A'
                    // entries come before 'C' entries.
                    return this.firstLetter - o.firstLetter;
                }
            } catch (Exception e) {
                return -1;
            }

        }
    }
}
