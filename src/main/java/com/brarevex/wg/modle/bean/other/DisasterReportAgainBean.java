/*
 * Mutable follow-up report for a recdId, userId and enterId: public int counts such as death and
 * missing default to 0, and resource is a String.
 */
package com.brarevex.wg.modle.bean.other;

public class DisasterReportAgainBean {
    public int recdId;
    public int userId;
    public int enterId;
    public int death;
    public int missing;
    public int serious;
    public int minor;
    public int poisoning;
    public int move;
    public int propertyLoss;
    public String resource;
}
