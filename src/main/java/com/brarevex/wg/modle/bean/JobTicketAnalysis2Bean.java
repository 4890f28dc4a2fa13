/*
 * Holds six String fields (gas, userName, oxygen, media, time and position), none parsed or
 * checked.
 */
package com.brarevex.wg.modle.bean;

public class JobTicketAnalysis2Bean {

    public String gas;
    public String userName;
    public String oxygen;
    public String media;
    public String time;
    public String position;
}
