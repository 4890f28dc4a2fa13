/*
 * Holds one rule record of int settings plus createTime and createUserName in public fields with
 * no behavior; unset ints read 0, so a missing passScore looks like a real zero.
 */
package com.brarevex.wg.modle.bean.other;

public class FindRuleByCategoryRecord {

    public String message;
    public ObjectBean object;
    public int code;

    public static class ObjectBean {

        public int titleScore;
        public int titleCount;
        public int examTime;
        public int category;
        public int createUserId;
        public int passScore;
        public int id;
        public String createTime;
        public int enterpriseId;
        public int isWorkKind;
        public String createUserName;
    }
}
