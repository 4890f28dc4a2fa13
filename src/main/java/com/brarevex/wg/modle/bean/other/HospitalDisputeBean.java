/*
 * Plain public-field holder for one dispute entry with enterprise, complainant, close and
 * responsibility fields and no methods, so the ints start at 0 and the strings at null.
 */
package com.brarevex.wg.modle.bean.other;

public class HospitalDisputeBean {
    public int enterpriseId;
    public String enterpriseName;
    public int id;
    public String complName;
    public String complDate;
    public String complPhone;
    public String opinion;
    public String attaPics;
    public String closeDate;
    public String closeType;
    public String closeAtta;
    public int respDeptId;
    public int respUserId;
    public String respUserName;
    public String source;
    public int status;//状态
}
