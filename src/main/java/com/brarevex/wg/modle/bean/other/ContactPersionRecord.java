/*
 * Response holding one person record: identity and contact details, contact history, isolation
 * site, application and handling times, handling hospital and notes, status, creator and age.
 */
package com.brarevex.wg.modle.bean.other;

public class ContactPersionRecord {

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
        public String isolationSites;
        public String contactHis;
        public String applyTime;
        public String handleTime;
        public String handleHospital;
        public String handleDesc;
        /**
         * status and age are ints and default to 0 when absent, while every time value stays plain
         * text.
         */
        public int status;
        public int createUserId;
        public String createUserName;
        public int enterpriseId;
        public int age;
    }
}
