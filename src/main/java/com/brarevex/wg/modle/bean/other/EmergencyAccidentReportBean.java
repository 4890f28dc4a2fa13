package com.brarevex.wg.modle.bean.other;

/**
 * 应急事故-汇报
 */
public class EmergencyAccidentReportBean {

    /**
     * 应急事故id
     */
    public int aid;

    /**
     * 企业id
     */
    public int enterpriseId;

    /**
     * 发现地点
     */
    public String findAddress;

    /**
     * 发现时间
     */
    public String findTime;

    /**
     * 财产损失
     */
    public String financialMoney;

    /**
     * 现场情况
     */
    public String siteConditions;

    /**
     * 采取措施
     */
    public String takeSteps;

    /**
     * 伤亡情况
     */
    public int casualty;

    /**
     * 其他情况
     */
    public String otherConditions;
}
