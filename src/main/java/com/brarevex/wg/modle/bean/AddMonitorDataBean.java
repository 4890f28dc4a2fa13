/*
 * Carries a monitor value and its related ids as public fields with no behaviour.
 */
package com.brarevex.wg.modle.bean;

public class AddMonitorDataBean {

    public int disaId;

    public int enterId;

    public int monitorPointId;

    public int loginUserId;

    public String val;

    public int cycle;

    public String projectEnum;

}
