/*
 * Holds one result as three values: an int code, a text message and a nested ObjectBean whose
 * fields describe a single record by ids, a finder's name, coordinate and video strings, a state
 * and two times. Nothing here computes or checks anything. Each getter returns exactly what its
 * setter last stored, or the field's default if no setter has run: 0 for int fields and null for
 * the rest.
 */
package com.brarevex.wg.modle.bean.other;

public class EmergencyAccidentMessageRecord {

    private int code;
    private String message;
    /**
     * Null until setObject runs, so a caller reading getObject().getState() on a result that never
     * got an object fails with NullPointerException; check the object before reading its fields.
     */
    private ObjectBean object;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ObjectBean getObject() {
        return object;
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
     * Static nested class, so it can be created on its own without an instance of the enclosing
     * record. Its int fields read 0 until set, and a stored 0 can't be told apart from one that
     * was never set.
     */
    public static class ObjectBean {

        private int aid;
        /**
         * Typed Object, as are isLook and updateTime, so the value keeps whatever runtime type its
         * setter was given; callers need an instanceof check before casting, or a wrong cast fails
         * with ClassCastException.
         */
        private Object createTime;
        private int enterpriseId;
        private int findUserId;
        private String findUserName;
        private int id;
        private int isFirst;
        private Object isLook;
        /**
         * Latitude and longitdue are kept as strings and returned unchanged; numeric use needs
         * parsing, and Double.parseDouble throws NumberFormatException on non-numeric text and
         * NullPointerException on null.
         */
        private String latitude;
        private String liveVideo;
        private String longitdue;
        private int state;
        private Object updateTime;

        public int getAid() {
            return aid;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public int getEnterpriseId() {
            return enterpriseId;
        }

        public int getFindUserId() {
            return findUserId;
        }

        public String getFindUserName() {
            return findUserName;
        }

        public int getId() {
            return id;
        }

        public int getIsFirst() {
            return isFirst;
        }

        public Object getIsLook() {
            return isLook;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLiveVideo() {
            return liveVideo;
        }

        public String getLongitdue() {
            return longitdue;
        }

        public int getState() {
            return state;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public void setEnterpriseId(int enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public void setFindUserId(int findUserId) {
            this.findUserId = findUserId;
        }

        public void setFindUserName(String findUserName) {
            this.findUserName = findUserName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsFirst(int isFirst) {
            this.isFirst = isFirst;
        }

        public void setIsLook(Object isLook) {
            this.isLook = isLook;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLiveVideo(String liveVideo) {
            this.liveVideo = liveVideo;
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
