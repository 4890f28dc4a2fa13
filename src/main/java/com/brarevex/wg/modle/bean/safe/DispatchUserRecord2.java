/*
 * Describes two lists of users, govUser and nextAreaGov, and builds the POST request that fetches
 * them by areaCode and enterId. Each ListBean can derive a sort key: setShowName stores the
 * display name, then fills pyName and firstLetter from its first character. Latin letters are used
 * directly, and other characters go through PinYinUtil. compareTo orders beans by those two
 * fields, so setShowName, not setUserName, must run on each bean before sorting.
 */
package com.brarevex.wg.modle.bean.safe;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.brarevex.wg.http.volley.BaseInput;
import com.brarevex.wg.utils.PinYinUtil;

import java.io.Serializable;
import java.util.List;

public class DispatchUserRecord2 {

    public static String urlEnd = "/SafetyCheck/findCopyForUser";
    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {
        private List<ListBean> govUser;
        private List<ListBean> nextAreaGov;

        public List<ListBean> getGovUser() {
            return govUser;
        }

        public List<ListBean> getNextAreaGov() {
            return nextAreaGov;
        }

        public void setGovUser(List<ListBean> govUser) {
            this.govUser = govUser;
        }

        public void setNextAreaGov(List<ListBean> nextAreaGov) {
            this.nextAreaGov = nextAreaGov;
        }

    }

    /**
     * Serializable as well as Comparable; firstLetter and pyName are public and only setShowName
     * fills them.
     */
    public static class ListBean implements Comparable<ListBean>,Serializable{

        private String areaCode;
        private String id;
        private String organName;
        private String userPhone;
        private String userName;
        private String govName;

        public char firstLetter;
        public String pyName;
        public Integer sort;

        public String getAreaCode() {
            return areaCode;
        }

        public String getId() {
            return id;
        }

        public String getOrganName() {
            return organName;
        }

        /**
         * The phone accessors read and write the userPhone field despite their shorter name.
         */
        public String getPhone() {
            return userPhone;
        }

        public String getUserName() {
            return userName;
        }

        public String getGovName(){
            return govName;
        }

        public void setGovName(String govName){
            this.govName = govName;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOrganName(String organName) {
            this.organName = organName;
        }

        public void setPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        /**
         * s must not be null, because replace would throw after userName is already set. Only
         * spaces are removed before the check, and a blank name gives "#" for both pyName and
         * firstLetter.
         */
        public void setShowName(String s) {
            this.userName = s;
            String tmp = s.replace(" ","");
            if(TextUtils.isEmpty(tmp)){
                pyName = "#";
                firstLetter = '#';
            }else{
                // Upper-cases the first character, so "li" gives "L", which is found in the
                // alphabet string. A digit or any non-Latin character is not found and falls
                // through to the pinyin conversion.
                String chinese = tmp.substring(0, 1).toUpperCase();
                if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(chinese)) {
                    // Latin names sort by their own upper-case spelling
                    pyName = tmp.toUpperCase();
                    firstLetter = chinese.charAt(0);
                    return;
                }
                // An empty conversion result falls back to "#". Otherwise firstLetter takes the
                // first character only if it lies in A to Z, so a result starting with a digit
                // keeps its pyName but gets '#'.
                pyName = PinYinUtil.getInstance().covertHanziToPinyinUpCase(tmp);
                if (TextUtils.isEmpty(pyName)) {
                    pyName = "#";
                    firstLetter = '#';
                    return;
                }
                char avalue = pyName.charAt(0);
                if (avalue >= 'A' && avalue <= 'Z') {
                    firstLetter = avalue;
                    return;
                }
                firstLetter = '#';
            }
        }

        /**
         * Unlike setShowName, this leaves pyName and firstLetter untouched, so beans filled only
         * this way do not sort by name.
         */
        public void setUserName(String userName) {
            this.userName = userName;
        }

        @Override
        public int compareTo(@NonNull ListBean another) {
            try {
                // Entries whose letter is '#' sort before all others and tie with each other.
                boolean mine = "#".equals(pyName) || firstLetter == '#';
                boolean theirs = "#".equals(another.pyName) || another.firstLetter == '#';
                if(mine || theirs){
                    return mine == theirs ? 0 : (mine ? -1 : 1);
                }
                // With equal letters, pyName decides by lexicographic order. Otherwise the char
                // difference decides, so 'C' against 'A' gives 2 and C sorts after A.
                if(firstLetter == another.firstLetter){
                    return pyName.compareTo(another.pyName);
                }
                return firstLetter - another.firstLetter;
            } catch (Exception e) {
            }
            // Any exception lands here. For example, a bean never passed through setShowName has
            // firstLetter '\0' and a null pyName, so two such beans reach pyName.compareTo, throw,
            // and return -1.
            return -1;
        }
    }

    public static class Input extends BaseInput<DispatchUserRecord2> {

        Input(String url) {
            super(url, Request.Method.POST, DispatchUserRecord2.class);
        }

        /**
         * enterNo is sent as enterId, and both values are appended without escaping.
         */
        public static BaseInput<DispatchUserRecord2> buildInput(String enterNo, String areaCode) {
            StringBuilder sb = new StringBuilder();
            sb.append(DispatchUserRecord2.urlEnd);
            sb.append("?areaCode=" + areaCode);
            sb.append("&enterId=" + enterNo);
            return new Input(sb.toString());
        }
    }
}
