package com.brarevex.wg.modle.bean;

public class EmergencyAccidentReportBean {
    /**
     * enterpriseId : 0
     * aid : 0
     * findAddress : a
     * findTime : b
     * siteConditions : c
     * takeSteps : d
     * financialMoney : e
     * casualty : 0
     * otherConditions : f
     */

    public int enterpriseId;
    public int aid;
    public String findAddress;
    public String findTime;
    public String siteConditions;
    public String takeSteps;
    /**
     * financialMoney is a String, so its value is held unparsed, while casualty is an int.
     */
    public String financialMoney;
    public int casualty;
    public String otherConditions;
}
