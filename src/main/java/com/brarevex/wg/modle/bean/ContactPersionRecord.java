/*
 * Response holding one contact person record: person details, contact history, status, creator,
 * and the apply and handling details with hospital and isolation sites. The payload is null until
 * set.
 */
package com.brarevex.wg.modle.bean;

public class ContactPersionRecord {
    public int code;
    public String message;
    public ObjectBean object;


    public static class ObjectBean {

        public int id;
        public int enterpriseId;
        public String pname;
        public String areaCode;
        public String addr;
        public String sex;
        public int age;
        public String idCard;
        public String phone;
        public String contactHis;
        public int status;
        public int createUserId;
        public String createUserName;
        public String applyTime;
        public String handleTime;
        public String handleHospital;
        public String handleDesc;
        public String isolationSites;


    }
}
