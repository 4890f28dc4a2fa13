/*
 * Response holding one person record: identity, contact and address details, a confirmation date,
 * creator and enterprise ids, status and age.
 */
package com.brarevex.wg.modle.bean.other;

public class ConfirmCaseRecord {

    public int code;
    public ObjectBean object;
    public String message;

    public static class ObjectBean {

        public int id;
        public String pname;
        public String sex;
        public String idCard;
        public String phone;
        public String areaCode;
        public String addr;
        public String contactHis;
        public String confirmDate;
        public int createUserId;
        public String createUserName;
        public int enterpriseId;
        public String createTime;
        public int status;
        public String descs;
        /**
         * Primitive int, so a missing age reads as 0 rather than null.
         */
        public int age;

    }
}
