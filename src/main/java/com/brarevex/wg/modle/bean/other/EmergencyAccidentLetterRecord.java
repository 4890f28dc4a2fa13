/*
 * Wraps one flat letter ObjectBean under an int code and a String message; every accessor only
 * reads or overwrites a field, so nothing depends on call order and unset fields read 0 or null.
 * Compared with OfficialLetterListBean in the detail record several types differ, so moving values
 * between the two needs conversion.
 */
package com.brarevex.wg.modle.bean.other;

public class EmergencyAccidentLetterRecord {

    private int code;
    private String message;
    /**
     * Null until setObject is called, so readers must check it first.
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
     * Flat payload: aid, id, letterUserId and state are ints; createTime, isDeleted, isLook and
     * updateTime are Object; the other five are Strings.
     */
    public static class ObjectBean {
        private int aid;
        /**
         * createTime is Object here, whereas the list item keeps it as a String, so formatting it
         * needs a type check first.
         */
        private Object createTime;
        private int id;
        private Object isDeleted;
        private Object isLook;
        private String latitude;
        private String letterMessage;
        /**
         * letterUserId is an int here but Object in OfficialLetterListBean, so an unset id reads 0
         * here rather than null.
         */
        private int letterUserId;
        private String letterUserName;
        /**
         * letterVideo is a String here and Object in the list item.
         */
        private String letterVideo;
        private String longitdue;
        private int state;
        private Object updateTime;

        public int getAid() {
            return this.aid;
        }

        public Object getCreateTime() {
            return this.createTime;
        }

        public int getId() {
            return this.id;
        }

        public Object getIsDeleted() {
            return this.isDeleted;
        }

        public Object getIsLook() {
            return this.isLook;
        }

        public String getLatitude() {
            return this.latitude;
        }

        public String getLetterMessage() {
            return this.letterMessage;
        }

        public int getLetterUserId() {
            return this.letterUserId;
        }

        public String getLetterUserName() {
            return this.letterUserName;
        }

        public String getLetterVideo() {
            return this.letterVideo;
        }

        public String getLongitdue() {
            return this.longitdue;
        }

        public int getState() {
            return this.state;
        }

        public Object getUpdateTime() {
            return this.updateTime;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsDeleted(Object isDeleted) {
            this.isDeleted = isDeleted;
        }

        public void setIsLook(Object isLook) {
            this.isLook = isLook;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLetterMessage(String letterMessage) {
            this.letterMessage = letterMessage;
        }

        public void setLetterUserId(int letterUserId) {
            this.letterUserId = letterUserId;
        }

        public void setLetterUserName(String letterUserName) {
            this.letterUserName = letterUserName;
        }

        public void setLetterVideo(String letterVideo) {
            this.letterVideo = letterVideo;
        }

        public void setLongitdue(String longitdue) {
            this.longitdue = longitdue;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }
    }
}
