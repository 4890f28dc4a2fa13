/*
 * Public fields hold a code, a message and one ObjectBean, whose Object-typed dealType and
 * userPhone need a type check before casting.
 */
package com.brarevex.wg.modle.bean.other;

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
