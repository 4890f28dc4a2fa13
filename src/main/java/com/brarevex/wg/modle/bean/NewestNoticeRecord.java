/*
 * Holds a reply with one notice: content, title and createDate strings, numeric ids, and dealType
 * and userPhone kept as untyped Object.
 */
package com.brarevex.wg.modle.bean;

public class NewestNoticeRecord {

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {

        public String content;
        public String createDate;
        public Object dealType;
        public int enterpriseId;
        public int id;
        public String title;
        public Object userPhone;
    }
}
