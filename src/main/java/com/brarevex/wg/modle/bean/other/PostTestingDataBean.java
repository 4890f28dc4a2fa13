/*
 * Flat public fields enterId, disaId, projectEnum, createTime, cycleUnit, cycle and evalue; all
 * but the two ids are Strings.
 */
package com.brarevex.wg.modle.bean.other;

public class PostTestingDataBean {
    public int enterId;
    public int disaId;
    public String projectEnum;
    public String createTime;
    public String cycleUnit;
    public String cycle;
    public String evalue;
}
