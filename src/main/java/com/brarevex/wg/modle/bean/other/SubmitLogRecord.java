/*
 * Plain mutable bean of nine private fields. Each field has a getter that returns it and a setter
 * that assigns it, with no validation or derived values.
 */
package com.brarevex.wg.modle.bean.other;

public class SubmitLogRecord {

    /**
     * Strings start at null and ints at 0 until a setter runs, so an unset hiddenId or
     * relatedUserId reads as 0.
     */
    private String deptName;
    private int dtype;
    /**
     * eventType is held as a String, while dtype, msgType and source are ints; none of them is
     * checked against a set of allowed values.
     */
    private String eventContent;
    private String eventType;
    private int hiddenId;
    private int msgType;
    private int relatedUserId;
    private String relatedUserName;
    private int source;

    public String getDeptName() {
        return deptName;
    }

    public int getDtype() {
        return dtype;
    }

    public String getEventContent() {
        return eventContent;
    }

    public String getEventType() {
        return eventType;
    }

    public int getHiddenId() {
        return hiddenId;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getRelatedUserId() {
        return relatedUserId;
    }

    public String getRelatedUserName() {
        return relatedUserName;
    }

    public int getSource() {
        return source;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDtype(int dtype) {
        this.dtype = dtype;
    }

    public void setEventContent(String eventContent) {
        this.eventContent = eventContent;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setHiddenId(int hiddenId) {
        this.hiddenId = hiddenId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setRelatedUserId(int relatedUserId) {
        this.relatedUserId = relatedUserId;
    }

    public void setRelatedUserName(String relatedUserName) {
        this.relatedUserName = relatedUserName;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
