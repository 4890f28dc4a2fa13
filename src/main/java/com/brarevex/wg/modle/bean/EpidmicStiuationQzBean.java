package com.brarevex.wg.modle.bean;

/**
 * It carries the same person fields as EpidmicStiuationBean. It adds confirmDate and descs, and
 * lacks applyTime, isolationSites and the handle fields.
 */
public class EpidmicStiuationQzBean {
    /**
     * age : 0
     * id : 123
     * enterpriseId : 0
     * createUserId : 0
     * status : 0
     * phone : a
     * pname : b
     * idCard : c
     * confirmDate : d
     * addr : e
     * descs : f
     * contactHis : a
     * createUserName : 2
     * sex : 3
     * areaCode : 45
     */

    public int age;
    public int id;
    public int enterpriseId;
    public int createUserId;
    public int status;
    public String phone;
    public String pname;
    public String idCard;
    public String confirmDate;
    public String addr;
    public String descs;
    public String contactHis;
    public String createUserName;
    public String sex;
    public String areaCode;
}
