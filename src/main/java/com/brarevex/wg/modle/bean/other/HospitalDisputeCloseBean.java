/*
 * Has the same field names and types as HospitalDisputeBean, but as a separate class with no
 * shared parent, so neither can be assigned to the other and a field added to one is absent from
 * the other.
 */
package com.brarevex.wg.modle.bean.other;

public class HospitalDisputeCloseBean {
    public int enterpriseId;//企业id
    public String enterpriseName;//企业名称
    public int id;
    public String complName;
    public String complDate;
    public String complPhone;
    public String opinion;
    public String attaPics;
    public String closeDate;
    public String closeType;
    public String closeAtta;
    public int respDeptId;//责任部门id
    public int respUserId;//责任人id
    public String respUserName;//责任人名称
    public String source;
    public int status;//状态
}
