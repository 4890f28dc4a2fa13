/*
 * Plain mutable bean of nine private fields. Each field has a getter that returns it and a setter
 * that assigns it, with no validation or derived values.
 */
package com.brarevex.wg.modle.bean.other;

public class SubmitDynamicRecord {


    /**
     * The int fields start at 0 and the strings at null until set, so a reader cannot tell an
     * unset id from an id of 0.
     */
    private String content;
    /**
     * dtype, msgType and source are bare int codes; no constants or range checks for them exist
     * here.
     */
    private int dtype;
    private int enterId;
    private int msgType;
    private String orgName;
    private int sgId;
    private int source;
    private int userId;
    private String userName;

    public String getContent() {
        return content;
    }

    public int getDtype() {
        return dtype;
    }

    public int getEnterId() {
        return enterId;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getOrgName() {
        return orgName;
    }

    public int getSgId() {
        return sgId;
    }

    public int getSource() {
        return source;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDtype(int dtype) {
        this.dtype = dtype;
    }

    public void setEnterId(int enterId) {
        this.enterId = enterId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setSgId(int sgId) {
        this.sgId = sgId;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
