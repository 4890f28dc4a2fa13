/*
 * Wraps one flat ObjectBean under an int code and a String message, using the same accessor
 * pattern as the detail record: each getter returns and each setter replaces a field with no
 * checks, so unset fields keep 0 or null and call order does not matter. Several field types
 * differ from AccidentHelpListBean in the detail record, so values cannot be moved between the two
 * without conversion.
 */
package com.brarevex.wg.modle.bean.other;

public class EmergencyAccidentHelpRecord {
    private int code;
    private String message;
    /**
     * Null until setObject runs, so getObject() needs a null check before nested reads.
     */
    private ObjectBean object;

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    public ObjectBean getObject() {
        return this.object;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * Flat payload with no nested beans: aid, helpUserId, id, isDeleted and state are ints;
     * helpMessage, isLook and the three revert fields are Object; the remaining six are Strings.
     */
    public static class ObjectBean {
        private int aid;
        private String createTime;
        /**
         * helpMessage is Object here but String in the detail record's help item, so copying it
         * across needs a cast or toString().
         */
        private Object helpMessage;
        private int helpUserId;
        private String helpUserName;
        private String helpVideo;
        private int id;
        /**
         * isDeleted is an int here and reads 0 when unset, while isLook is Object and may be null;
         * the detail help item declares these two the other way round.
         */
        private int isDeleted;
        private Object isLook;
        private String latitude;
        private String longitdue;
        private Object revertMessage;
        private Object revertUserId;
        private Object revertUserName;
        private int state;
        /**
         * updateTime is a String here, unlike the Object used in the detail beans.
         */
        private String updateTime;

        public int getAid() {
            return this.aid;
        }

        public String getCreateTime() {
            return this.createTime;
        }

        public Object getHelpMessage() {
            return this.helpMessage;
        }

        public int getHelpUserId() {
            return this.helpUserId;
        }

        public String getHelpUserName() {
            return this.helpUserName;
        }

        public String getHelpVideo() {
            return this.helpVideo;
        }

        public int getId() {
            return this.id;
        }

        public int getIsDeleted() {
            return this.isDeleted;
        }

        public Object getIsLook() {
            return this.isLook;
        }

        public String getLatitude() {
            return this.latitude;
        }

        public String getLongitdue() {
            return this.longitdue;
        }

        public Object getRevertMessage() {
            return this.revertMessage;
        }

        public Object getRevertUserId() {
            return this.revertUserId;
        }

        public Object getRevertUserName() {
            return this.revertUserName;
        }

        public int getState() {
            return this.state;
        }

        public String getUpdateTime() {
            return this.updateTime;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Accepts any object, so the type of a stored message is set by the caller, not by this
         * class.
         */
        public void setHelpMessage(Object helpMessage) {
            this.helpMessage = helpMessage;
        }

        public void setHelpUserId(int helpUserId) {
            this.helpUserId = helpUserId;
        }

        public void setHelpUserName(String helpUserName) {
            this.helpUserName = helpUserName;
        }

        public void setHelpVideo(String helpVideo) {
            this.helpVideo = helpVideo;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsDeleted(int isDeleted) {
            this.isDeleted = isDeleted;
        }

        public void setIsLook(Object isLook) {
            this.isLook = isLook;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitdue(String longitdue) {
            this.longitdue = longitdue;
        }

        public void setRevertMessage(Object revertMessage) {
            this.revertMessage = revertMessage;
        }

        public void setRevertUserId(Object revertUserId) {
            this.revertUserId = revertUserId;
        }

        public void setRevertUserName(Object revertUserName) {
            this.revertUserName = revertUserName;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
