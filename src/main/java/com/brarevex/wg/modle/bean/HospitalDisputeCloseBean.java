/*
 * Has the same sixteen fields, with the same names and types, as HospitalDisputeBean, so a value
 * can be copied across field by field. Dates are kept as unparsed Strings.
 */
package com.brarevex.wg.modle.bean;

public class HospitalDisputeCloseBean {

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
