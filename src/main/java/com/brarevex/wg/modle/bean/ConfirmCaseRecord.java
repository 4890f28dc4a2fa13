/*
 * Response holding one confirmed case record: person details, contact history, status and creator.
 * The payload is null until set, and the int fields read as 0 when absent.
 */
package com.brarevex.wg.modle.bean;

public class ConfirmCaseRecord {
    public int code;
    public String message;
    public ObjectBean object;


    public static class ObjectBean {

        public int id;
        public int enterpriseId;
        public String pname;
        public String areaCode;
        public String addr;
        public String confirmDate;
        public String sex;
        public int age;
        public String idCard;
        public String phone;
        public String contactHis;
        public int status;
        public String createTime;
        public int createUserId;
        public String createUserName;
        public String descs;


    }
}
