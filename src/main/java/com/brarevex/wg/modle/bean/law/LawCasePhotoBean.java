/*
 * Carries one photo record's seven fields, all as Strings, with getters that return each field and
 * setters that store each argument unchanged. Its ids are text, so a caller moving data to or from
 * LawCasePhotoListBean, whose ids are ints, must convert them, and parsing a null or non-numeric
 * string with Integer.parseInt throws.
 */
package com.brarevex.wg.modle.bean.law;

public class LawCasePhotoBean {

    private String address;
    /**
     * Any text or null is accepted; nothing checks that it names an existing case.
     */
    private String caseId;
    private String content;
    private String createUserId;
    private String createUserName;
    private String enterId;
    private String urls;

    public String getAddress() {
        return address;
    }

    public String getCaseId() {
        return caseId;
    }

    public String getContent() {
        return content;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getEnterId() {
        return enterId;
    }

    public String getUrls() {
        return urls;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCaseId(String caseId) {
        this.caseId = caseId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public void setEnterId(String enterId) {
        this.enterId = enterId;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }
}
