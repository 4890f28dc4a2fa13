/*
 * Holds one mediation step. It shares content, hospital, hospitalReply, patient, patientRequest
 * and result with HospitalDisputeConsultBean but keeps id as a plain int, and mediateType and
 * result are ints not checked here.
 */
package com.brarevex.wg.modle.bean;

public class HospitalDisputeMediateBean {

    public String atta;
    public String attaPics;
    public String content;
    public int disId;
    public int enterpriseId;
    public String hospital;
    public String hospitalReply;
    public int id;
    public String mediateDate;
    public String mediateOrgan;
    public String mediateOrganRepres;
    public int mediateType;
    public String patient;
    public String patientRequest;
    public int result;
}
