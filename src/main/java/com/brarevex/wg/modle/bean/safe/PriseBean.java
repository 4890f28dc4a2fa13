/*
 * Value object for a like-or-urge entry that PriseRecord serializes to JSON. Several accessors use
 * names that differ from the fields they touch: the Gov* pairs map to the wg* fields, and
 * RemindContent maps to content.
 */
package com.brarevex.wg.modle.bean.safe;

/**
 * 提醒
 */
public class PriseBean {

    /**
     * With Gson's default field naming, the JSON keys come from these field names, such as content
     * and wgEnterId, not from the accessor names.
     */
    private String content;
    /**
     * PriseRecord's builder never sets dangerNo or enterName, so they stay null there, and Gson
     * leaves null fields out by default.
     */
    private String dangerNo;
    private String enterName;
    private String enterNo;
    private String wgEnterId;
    private String status;
    private String wgEnterName;
    private String wgUserId;
    private String wgUserName;

    public String getDangerNo() {
        return dangerNo;
    }

    public String getEnterName() {
        return enterName;
    }

    public String getEnterNo() {
        return enterNo;
    }

    public String getGovId() {
        return wgEnterId;
    }

    public String getGovName() {
        return wgEnterName;
    }

    public String getGovUserId() {
        return wgUserId;
    }

    public String getGovUserName() {
        return wgUserName;
    }

    public String getRemindContent() {
        return content;
    }

    public String getStatus() {
        return status;
    }

    public void setDangerNo(String dangerNo) {
        this.dangerNo = dangerNo;
    }

    public void setEnterName(String enterName) {
        this.enterName = enterName;
    }

    public void setEnterNo(String enterNo) {
        this.enterNo = enterNo;
    }

    public void setGovId(String govId) {
        this.wgEnterId = govId;
    }

    public void setGovName(String govName) {
        this.wgEnterName = govName;
    }

    public void setGovUserId(String govUserId) {
        this.wgUserId = govUserId;
    }

    public void setGovUserName(String govUserName) {
        this.wgUserName = govUserName;
    }

    public void setRemindContent(String remindContent) {
        this.content = remindContent;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
