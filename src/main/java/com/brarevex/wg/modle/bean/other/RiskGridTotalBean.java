/*
 * Response holder with a status code and one row object reused from RiskPatrolStatisticsRecord,
 * readable only through getters.
 */
package com.brarevex.wg.modle.bean.other;

public class RiskGridTotalBean {
    private int code;
    private RiskPatrolStatisticsRecord.ObjectBean.ListBean object;

    public int getCode() {
        return code;
    }

    public RiskPatrolStatisticsRecord.ObjectBean.ListBean getObject() {
        return object;
    }
}
