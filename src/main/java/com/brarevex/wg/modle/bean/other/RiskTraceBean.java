/*
 * Fields for saving a risk-point self-check record. riskPointId is the only id that may be null.
 */
package com.brarevex.wg.modle.bean.other;

/**
 * 风险点自查记录-保存
 */

public class RiskTraceBean {


    /**
     * enterpriseId : 18
     * remindPerson : 张三
     * remindPersonId : 100
     * riskPointId : 11
     */

    public int enterpriseId;
    public String remindPerson;
    public int remindPersonId;
    public Integer riskPointId;

}
