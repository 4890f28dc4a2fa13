/*
 * Holds a response made of a numeric code, a message and a list of log event entries. Each entry
 * carries department, event, user and source fields plus an isPlay flag. The outer fields are
 * public and also have getters and setters, so both routes read and write the same value.
 */
package com.brarevex.wg.modle;

import java.util.List;

public class LogsNewRecord {
    public int code;
    public String message;
    /**
     * Has no default list assigned, so it stays null until set, and callers that iterate it need a
     * null check.
     */
    public List<ObjectBean> object;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    /**
     * Static nested, so it can be created without an outer LogsNewRecord instance; its data fields
     * are private and reached only through the accessors below.
     */
    public static class ObjectBean {
        private String deptName;
        /**
         * Primitive int fields like this one read 0 until set, so an absent value cannot be told
         * apart from a real 0.
         */
        private int dtype;
        private String eventContent;
        private String eventDate;
        private String eventType;
        private int hiddenId;
        private int id;
        private int msgType;
        private int relatedUserId;
        private String relatedUserName;
        private int source;
        /**
         * Public and starting as false, so it can be read or changed directly as well as through
         * isPlay and setPlay.
         */
        public boolean isPlay = false;

        /**
         * Named under the is/set bean convention for a boolean property called play, matching
         * setPlay.
         */
        public boolean isPlay() {
            return this.isPlay;
        }


        public void setPlay(boolean play) {
            this.isPlay = play;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public int getDtype() {
            return dtype;
        }

        public void setDtype(int dtype) {
            this.dtype = dtype;
        }

        public String getEventContent() {
            return eventContent;
        }

        public void setEventContent(String eventContent) {
            this.eventContent = eventContent;
        }

        public String getEventDate() {
            return eventDate;
        }

        public void setEventDate(String eventDate) {
            this.eventDate = eventDate;
        }

        public String getEventType() {
            return eventType;
        }

        public void setEventType(String eventType) {
            this.eventType = eventType;
        }

        public int getHiddenId() {
            return hiddenId;
        }

        public void setHiddenId(int hiddenId) {
            this.hiddenId = hiddenId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMsgType() {
            return msgType;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }

        public int getRelatedUserId() {
            return relatedUserId;
        }

        public void setRelatedUserId(int relatedUserId) {
            this.relatedUserId = relatedUserId;
        }

        public String getRelatedUserName() {
            return relatedUserName;
        }

        public void setRelatedUserName(String relatedUserName) {
            this.relatedUserName = relatedUserName;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }
    }
}
