/*
 * Holds a status code, a message and one rule of exam settings. All fields are ints except
 * createTime and createUserName, and an int that is never set reads 0.
 */
package com.brarevex.wg.modle.bean;

public class FindRuleByCategoryRecord {

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {

        public int id;
        public int category;
        public int examTime;
        public int titleCount;
        public int titleScore;
        public int passScore;
        public String createTime;
        public int createUserId;
        public String createUserName;
        public int enterpriseId;
        public int isWorkKind;
    }
}
