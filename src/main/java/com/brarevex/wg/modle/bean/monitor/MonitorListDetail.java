/*
 * Response envelope pairing a numeric code and message with one ObjectBean payload that describes
 * a single monitored item. ObjectBean carries identity and state fields for that item, a list of
 * FacilityWarnLogListBean entries and one FacilityWarnRecordBean, so reading the data goes
 * envelope, then object, then list or record. Every accessor only returns or stores its field;
 * nothing is computed, copied or validated, and any reference not set stays null. The three nested
 * classes are static and Serializable, so they can be built or serialized without an outer
 * instance, while the envelope itself does not implement Serializable.
 */
package com.brarevex.wg.modle.bean.monitor;

import java.io.Serializable;
import java.util.List;

public class MonitorListDetail {

    /**
     * These fields are public as well as having getters and setters, so code can write them
     * directly and skip the setters; both paths reach the same field.
     */
    public int code;
    public String message;
    /**
     * Null until set; callers must check it before reaching into the payload, or
     * getObject().getId() throws NullPointerException.
     */
    public ObjectBean object;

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
     * Static nested, so it can be created on its own with new MonitorListDetail.ObjectBean()
     * without an envelope.
     */
    public static class ObjectBean  implements Serializable{

        private String fno;
        private String ftype;
        /**
         * Both state and stateSub are plain strings here and also appear on
         * FacilityWarnRecordBean; nothing links the two copies.
         */
        private String stateSub;
        private String state;
        private String compName;
        /**
         * id, compId and recordId are separate ints; each defaults to 0 when not set.
         */
        private int id;
        private int compId;
        /**
         * Stored as an int rather than a boolean, so any int value can be held, not only 0 or 1.
         */
        private int isOnline;
        private String companyLaUg;
        private String companyAddr;
        private int recordId;
        private String place;
        /**
         * Null unless set; its element type implements Serializable, which serializing this list
         * along with the bean requires.
         */
        private List<FacilityWarnLogListBean> facilityWarnLogList;
        private FacilityWarnRecordBean facilityWarnRecord;
        /**
         * FacilityWarnRecordBean has its own handleState int; the two are set and read
         * independently.
         */
        private int handleState;
        private String createTime;

        public String getFno() {
            return fno;
        }

        public String getFtype() {
            return ftype;
        }

        public String getStateSub() {
            return stateSub;
        }

        public String getState() {
            return state;
        }

        public String getCompName() {
            return compName;
        }

        public int getId() {
            return id;
        }

        public int getCompId() {
            return compId;
        }

        public int getIsOnline() {
            return isOnline;
        }

        public String getCompanyLaUg() {
            return companyLaUg;
        }

        public String getCompanyAddr() {
            return companyAddr;
        }

        public int getRecordId() {
            return recordId;
        }

        public String getPlace() {
            return place;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through the
         * result changes this bean.
         */
        public List<FacilityWarnLogListBean> getFacilityWarnLogList() {
            return facilityWarnLogList;
        }

        public FacilityWarnRecordBean getFacilityWarnRecord() {
            return facilityWarnRecord;
        }

        public int getHandleState() {
            return handleState;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setFno(String fno) {
            this.fno = fno;
        }

        public void setFtype(String ftype) {
            this.ftype = ftype;
        }

        public void setStateSub(String stateSub) {
            this.stateSub = stateSub;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setCompName(String compName) {
            this.compName = compName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setCompId(int compId) {
            this.compId = compId;
        }

        public void setIsOnline(int isOnline) {
            this.isOnline = isOnline;
        }

        public void setCompanyLaUg(String companyLaUg) {
            this.companyLaUg = companyLaUg;
        }

        public void setCompanyAddr(String companyAddr) {
            this.companyAddr = companyAddr;
        }

        public void setRecordId(int recordId) {
            this.recordId = recordId;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        /**
         * Keeps the caller's list reference, so later edits by the caller show through
         * getFacilityWarnLogList.
         */
        public void setFacilityWarnLogList(List<FacilityWarnLogListBean> facilityWarnLogList) {
            this.facilityWarnLogList = facilityWarnLogList;
        }

        public void setFacilityWarnRecord(FacilityWarnRecordBean facilityWarnRecord) {
            this.facilityWarnRecord = facilityWarnRecord;
        }

        public void setHandleState(int handleState) {
            this.handleState = handleState;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * One element of facilityWarnLogList, with five fields, each with a plain getter and
         * setter and no other logic.
         */
        public static class FacilityWarnLogListBean implements Serializable{

            private String rdate;
            private int recdId;
            /**
             * cnt is held as a String, so any arithmetic on it needs parsing by the caller.
             */
            private String cnt;
            private int id;
            private int compId;

            public String getRdate() {
                return rdate;
            }

            public int getRecdId() {
                return recdId;
            }

            public String getCnt() {
                return cnt;
            }

            public int getId() {
                return id;
            }

            public int getCompId() {
                return compId;
            }

            public void setRdate(String rdate) {
                this.rdate = rdate;
            }

            public void setRecdId(int recdId) {
                this.recdId = recdId;
            }

            public void setCnt(String cnt) {
                this.cnt = cnt;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setCompId(int compId) {
                this.compId = compId;
            }
        }

        /**
         * The single record attached to ObjectBean, with fourteen fields, each reached through a
         * plain getter and setter.
         */
        public static class FacilityWarnRecordBean  implements Serializable{

            private int compId;
            private String createTime;
            private int fid;
            private String handleOpinion;
            private String handleResult;
            /**
             * An int here but a String on SubmitMonitorRecord, so moving a value between them
             * needs an explicit conversion such as String.valueOf.
             */
            private int handleState;
            private String handleUserName;
            private String handleVideo;
            private int id;
            /**
             * months and years are separate ints, each reading 0 when never set.
             */
            private int months;
            private String state;
            private String stateSub;
            private int wid;
            private int years;

            public int getCompId() {
                return compId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getFid() {
                return fid;
            }

            public String getHandleOpinion() {
                return handleOpinion;
            }

            public String getHandleResult() {
                return handleResult;
            }

            public int getHandleState() {
                return handleState;
            }

            public String getHandleUserName() {
                return handleUserName;
            }

            public String getHandleVideo() {
                return handleVideo;
            }

            public int getId() {
                return id;
            }

            public int getMonths() {
                return months;
            }

            public String getState() {
                return state;
            }

            public String getStateSub() {
                return stateSub;
            }

            public int getWid() {
                return wid;
            }

            public int getYears() {
                return years;
            }

            public void setCompId(int compId) {
                this.compId = compId;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setFid(int fid) {
                this.fid = fid;
            }

            public void setHandleOpinion(String handleOpinion) {
                this.handleOpinion = handleOpinion;
            }

            public void setHandleResult(String handleResult) {
                this.handleResult = handleResult;
            }

            public void setHandleState(int handleState) {
                this.handleState = handleState;
            }

            public void setHandleUserName(String handleUserName) {
                this.handleUserName = handleUserName;
            }

            public void setHandleVideo(String handleVideo) {
                this.handleVideo = handleVideo;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setMonths(int months) {
                this.months = months;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setStateSub(String stateSub) {
                this.stateSub = stateSub;
            }

            public void setWid(int wid) {
                this.wid = wid;
            }

            public void setYears(int years) {
                this.years = years;
            }
        }

    }
}
