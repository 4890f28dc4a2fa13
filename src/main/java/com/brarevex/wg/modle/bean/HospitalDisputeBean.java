/*
 * Holds one dispute entry with complainant, responsible user, closing and status fields. Dates and
 * attachments stay Strings, and unset int ids read as 0. Its fields match HospitalDisputeCloseBean
 * one for one.
 */
package com.brarevex.wg.modle.bean;

public class HospitalDisputeBean {

    public String attaPics;
    public String closeAtta;
    public String closeDate;
    public String closeType;
    public String complDate;
    public String complName;
    public String complPhone;
    public int enterpriseId;
    public String enterpriseName;
    public int id;
    public String opinion;
    public int respDeptId;
    public int respUserId;
    public String respUserName;
    public String source;
    public int status;
}
