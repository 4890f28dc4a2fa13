package com.brarevex.wg.modle.bean;

public class EpidmicStiuationBean {
    /**
     * age : 88
     * id : 6
     * enterpriseId : 7
     * createUserId : 999
     * createUserName : 10
     * sex : 11
     * status : 12
     * phone : 13
     * pname : 14
     * idCard : 15
     * applyTime : 16
     * addr : 17
     * contactHis : 18
     * handleDesc : 19
     * handleHospital : 20
     * handleTime : 21
     * isolationSites : 3
     * areaCode : 0
     */

    public int age;
    public int id;
    public int enterpriseId;
    public int createUserId;
    public String createUserName;
    /**
     * sex, phone and idCard are strings, so a leading zero in phone or idCard is kept.
     */
    public String sex;
    public int status;
    public String phone;
    public String pname;
    public String idCard;
    public String applyTime;
    public String addr;
    public String contactHis;
    public String handleDesc;
    public String handleHospital;
    public String handleTime;
    /**
     * isolationSites and areaCode are strings, and applyTime and handleTime are held unparsed.
     */
    public String isolationSites;
    public String areaCode;
}
