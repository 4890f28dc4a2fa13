/*
 * Models a response whose object is a list of ObjectBean entries, each with an id and a userName.
 * setUserName stores the name and derives the sort keys pyName and firstLetter the same way
 * OrgListRecord.ObjectBean.setOrganName does. compareTo sorts on those keys, so the keys exist
 * only after setUserName has run.
 */
package com.brarevex.wg.modle.bean.other;

import android.text.TextUtils;

import com.brarevex.wg.utils.PinYinUtil;

import java.util.List;

public class RescueContractRecord {


    /**
     * code : 0
     * message : 查询该企业应急联系人成功
     */

    public int code;
    public String message;
    public List<ObjectBean> object;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    public static class ObjectBean implements Comparable<ObjectBean>{

        public int id;
        public String userName;
        public String pyName;
        public char firstLetter;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUserName() {
            return userName;
        }

        /**
         * Unlike setOrganName, this stores the name before spaces are stripped. "li na" keeps its
         * space in userName, while pyName becomes "LINA" and firstLetter 'L'. A null name is
         * stored and then throws NullPointerException on replace.
         */
        public void setUserName(String userName) {
            this.userName = userName;
            userName = userName.replace(" ","");
            if (!TextUtils.isEmpty(userName)){
                String strA = userName.substring(0, 1);
                strA = strA.toUpperCase();
                String letter = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
                if (letter.contains(strA)){
                    this.pyName = userName.toUpperCase();
                    this.firstLetter = strA.charAt(0);
                } else {
                    //拼音
                    this.pyName = PinYinUtil.getInstance().covertHanziToPinyinUpCase(userName);
                    if (TextUtils.isEmpty(this.pyName)){
                        this.firstLetter = '#';
                        this.pyName = "#";
                    } else {
                        // Converter output that starts outside A to Z keeps its text as pyName but
                        // gets firstLetter '#'.
                        char pattern = this.pyName.charAt(0);
                        if (pattern >= 'A' && pattern <= 'Z'){
                            this.firstLetter = pattern;
                        } else {
                            this.firstLetter = '#';
                        }
                    }
                }
            } else {
                this.firstLetter = '#';
                this.pyName = "#";
            }
        }

        @Override
        public int compareTo(ObjectBean o) {
            // Entries keyed '#' sort before all others and equal to each other. Otherwise entries
            // order by first letter, then by the full pyName.
            boolean thisHash = "#".equals(this.pyName) || this.firstLetter == '#';
            boolean otherHash = "#".equals(o.pyName) || o.firstLetter == '#';
            if (thisHash || otherHash){
                return thisHash == otherHash ? 0 : (thisHash ? -1 : 1);
            }
            // When the first letters match, the full keys decide. For example, "LINA" sorts before
            // "LIU" because 'N' < 'U'.
            if (this.firstLetter == o.firstLetter){
                return this.pyName.compareTo(o.pyName);
            } else {
                return this.firstLetter - o.firstLetter;
            }
        }


    }
}
