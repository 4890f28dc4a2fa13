/*
 * Gathers one creation request: title, type, cycle, times, leader, attendee list, speaker, address
 * and enterprise id, all public and set by one constructor. Times and cycle are kept as strings,
 * so no format is checked here.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class VideoChatCreateBean {
    public String title;
    public String type;
    public String cycle;
    public String cycleTime;
    public String startTime;
    public String endTime;
    public String leaderId;
    public String leaderName;
    public List<SubEnterpriseRecord.People> templatePeople;
    public String speakerName;
    public String address;
    public String enterpriseId;

    /**
     * Stores the templatePeople list itself rather than a copy, so later changes to the caller's
     * list also appear in this bean.
     */
    public VideoChatCreateBean(String title, String type, String cycle, String cycleTime, String startTime,
                               String endTime, String leaderId, String leaderName, List<SubEnterpriseRecord.People> templatePeople,
                               String speakerName, String address, String enterpriseId) {
        this.title = title;
        this.type = type;
        this.cycle = cycle;
        this.cycleTime = cycleTime;
        this.startTime = startTime;
        this.endTime = endTime;
        this.leaderId = leaderId;
        this.leaderName = leaderName;
        this.templatePeople = templatePeople;
        this.speakerName = speakerName;
        this.address = address;
        this.enterpriseId = enterpriseId;
    }
}
