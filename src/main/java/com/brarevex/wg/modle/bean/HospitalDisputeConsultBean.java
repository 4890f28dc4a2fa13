/*
 * Holds one consultation linked through disId. Its dates, parties, replies and attachments are
 * Strings, and result is an int.
 */
package com.brarevex.wg.modle.bean;

public class HospitalDisputeConsultBean {

    public String atta;
    public String attaPics;
    public String consultAddr;
    public String consultDate;
    public String content;
    public int disId;
    public int enterpriseId;
    public String hospital;
    public String hospitalReply;
    /**
     * Unlike the other ids, id is a boxed Integer, so it can be null where the int fields would
     * read 0.
     */
    public Integer id;
    public String patient;
    public String patientRequest;
    public int result;


}
