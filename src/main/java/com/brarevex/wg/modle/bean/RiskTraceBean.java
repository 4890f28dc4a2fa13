/*
 * Holds four public fields; riskPointId is an Integer and can be null, while the int fields read 0
 * when unset.
 */
package com.brarevex.wg.modle.bean;

public class RiskTraceBean {
    public String remindPerson;
    public int remindPersonId;
    public Integer riskPointId;
    public int enterpriseId;
}
