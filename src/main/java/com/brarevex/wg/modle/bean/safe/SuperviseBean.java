/*
 * Holds the single record that SuperviseRecord.Input turns into JSON with Gson and sends as one
 * request parameter. All fields are strings except hiddenList, a list of AddDangerBean items
 * written as nested objects inside the same JSON. Each field has a plain getter and setter.
 */
package com.brarevex.wg.modle.bean.safe;

import java.util.List;

public class SuperviseBean {

    private String areaCode;

    private String dealType;

    private String enterName;

    private String enterNo;

    private String expert;

    /**
     * Read and written through getGovId and setGovId. Gson serializes fields, so the JSON key
     * comes from this field and not from those accessor names.
     */
    private String wgEnterId;


    private String wgEnterName;
    /**
     * Null unless set. When the bean goes through Gson, each element is written as a nested
     * object.
     */
    private List<AddDangerBean> hiddenList;

    private String inspectResult;

    private String inspectResultPhoto;

    private String inspectType;

    private String inspectUserId;

    private String inspectUserName;

    /**
     * A String rather than a boolean, so its value goes out exactly as text and callers must
     * compare it as text.
     */
    private String isSysEnter;

    private String safetyOfficer;

    /**
     * Free text like the other fields, and no format is checked before it is sent.
     */
    private String safetyPhone;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getDealType() {
        return dealType;
    }

    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    public String getEnterName() {
        return enterName;
    }

    public void setEnterName(String enterName) {
        this.enterName = enterName;
    }

    public String getEnterNo() {
        return enterNo;
    }

    public void setEnterNo(String enterNo) {
        this.enterNo = enterNo;
    }

    public String getExpert() {
        return expert;
    }

    public void setExpert(String expert) {
        this.expert = expert;
    }

    public String getGovId() {
        return wgEnterId;
    }

    public void setGovId(String govId) {
        this.wgEnterId = govId;
    }

    public List<AddDangerBean> getHiddenList() {
        return hiddenList;
    }

    public void setHiddenList(List<AddDangerBean> hiddenList) {
        this.hiddenList = hiddenList;
    }

    public String getInspectResult() {
        return inspectResult;
    }

    public void setInspectResult(String inspectResult) {
        this.inspectResult = inspectResult;
    }

    public String getInspectResultPhoto() {
        return inspectResultPhoto;
    }

    public void setInspectResultPhoto(String inspectResultPhoto) {
        this.inspectResultPhoto = inspectResultPhoto;
    }

    public String getInspectType() {
        return inspectType;
    }

    public void setInspectType(String inspectType) {
        this.inspectType = inspectType;
    }

    public String getInspectUserId() {
        return inspectUserId;
    }

    public void setInspectUserId(String inspectUserId) {
        this.inspectUserId = inspectUserId;
    }

    public String getInspectUserName() {
        return inspectUserName;
    }

    public void setInspectUserName(String inspectUserName) {
        this.inspectUserName = inspectUserName;
    }

    public String getIsSysEnter() {
        return isSysEnter;
    }

    public void setIsSysEnter(String isSysEnter) {
        this.isSysEnter = isSysEnter;
    }

    public String getSafetyOfficer() {
        return safetyOfficer;
    }

    public void setSafetyOfficer(String safetyOfficer) {
        this.safetyOfficer = safetyOfficer;
    }

    public String getSafetyPhone() {
        return safetyPhone;
    }

    public void setSafetyPhone(String safetyPhone) {
        this.safetyPhone = safetyPhone;
    }

    public String getWgEnterName() {
        return wgEnterName;
    }

    public void setWgEnterName(String wgEnterName) {
        this.wgEnterName = wgEnterName;
    }
}
