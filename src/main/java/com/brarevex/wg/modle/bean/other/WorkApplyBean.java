/*
 * Plain holder of public String and int fields with no constructor or logic. Callers assign each
 * field directly, and any int left unassigned stays 0.
 */
package com.brarevex.wg.modle.bean.other;

public class WorkApplyBean {
    public String emergencyMeasure;
    public String riskMeasures;
    public int workTypeId;
    public String workName;
    public String workRisk;
    public String workSite;
    public String workFlow;
    public int workChargeId;
    public String workChargeName;
    public String startTime;
    public String endTime;
    public int outEntId;
    public String workUserName;
    public int workUserId;
    public int cusEntId;
}
