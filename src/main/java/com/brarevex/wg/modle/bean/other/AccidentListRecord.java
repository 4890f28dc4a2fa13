/*
 * Holds a response whose payload is a list of accident summaries, each a flat record of strings
 * and ints. Unlike the detail record, a summary keeps the people as one string field rather than a
 * list, and several ids, the score and the times are strings. Only the nested summary type
 * implements Serializable, so a single entry can be serialized on its own while the outer wrapper
 * cannot.
 */
package com.brarevex.wg.modle.bean.other;

import java.io.Serializable;
import java.util.List;

public class AccidentListRecord {

    public int code;
    public String message;
    /**
     * Null until assigned and stored by reference without copying. An empty list and a missing
     * list are different cases for callers.
     */
    public List<ObjectBean> object;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    /**
     * Every field is private and reached through accessors. String fields default to null and int
     * fields to 0 when never set, and no setter checks its input.
     */
    public static class ObjectBean implements Serializable {
        private String areaCode;
        private String createTime;
        /**
         * discoverUserId and enterId are strings here, so comparing them with int ids from other
         * records needs conversion first.
         */
        private String discoverUserId;
        private String discoverUserName;
        private String discoverUserPhone;
        private String enterId;
        private int id;
        /**
         * isApprove is an int while isHasOwn is a String, so the two flags are read and compared
         * differently.
         */
        private int isApprove;
        private String isHasOwn;
        private String latitude;
        private String longitude;
        private String openId;
        private String pic;
        private String position;
        private String report;
        private String reportUser;
        private int rewardState;
        /**
         * score is a String here, unlike the int score in the detail record, so the value must be
         * parsed for any arithmetic.
         */
        private String score;
        private String sdesc;
        /**
         * sgPersion is a single string here, whereas the detail record holds the people as a list
         * of beans.
         */
        private String sgPersion;
        private String sname;
        private int state;
        private String stype;
        /**
         * receiveTime, respTime and rescueTime are plain strings with no parsing or format check
         * in their setters.
         */
        private String receiveTime;
        private String respTime;
        private String rescueTime;

        /**
         * overTime and refuseReason are strings here but Object in the detail record, so values
         * copied between the two types need conversion.
         */
        private String overTime;
        private String refuseReason;

        public String getOverTime() {
            return overTime;
        }

        public String getRefuseReason() {
            return refuseReason;
        }

        public void setOverTime(String overTime) {
            this.overTime = overTime;
        }

        public void setRefuseReason(String refuseReason) {
            this.refuseReason = refuseReason;
        }

        public String getReceiveTime() {
            return receiveTime;
        }

        public String getRespTime() {
            return respTime;
        }

        public String getRescueTime() {
            return rescueTime;
        }

        public void setReceiveTime(String receiveTime) {
            this.receiveTime = receiveTime;
        }

        public void setRespTime(String respTime) {
            this.respTime = respTime;
        }

        public void setRescueTime(String rescueTime) {
            this.rescueTime = rescueTime;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDiscoverUserId() {
            return discoverUserId;
        }

        public String getDiscoverUserName() {
            return discoverUserName;
        }

        public String getDiscoverUserPhone() {
            return discoverUserPhone;
        }

        public String getEnterId() {
            return enterId;
        }

        public int getId() {
            return id;
        }

        public int getIsApprove() {
            return isApprove;
        }

        public String getIsHasOwn() {
            return isHasOwn;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getOpenId() {
            return openId;
        }

        public String getPic() {
            return pic;
        }

        public String getPosition() {
            return position;
        }

        public String getReport() {
            return report;
        }

        public String getReportUser() {
            return reportUser;
        }

        /**
         * rewardState and state are the only status values kept as ints, and both default to 0
         * when absent.
         */
        public int getRewardState() {
            return rewardState;
        }

        public String getScore() {
            return score;
        }

        public String getSdesc() {
            return sdesc;
        }

        public String getSgPersion() {
            return sgPersion;
        }

        public String getSname() {
            return sname;
        }

        public int getState() {
            return state;
        }

        public String getStype() {
            return stype;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDiscoverUserId(String discoverUserId) {
            this.discoverUserId = discoverUserId;
        }

        public void setDiscoverUserName(String discoverUserName) {
            this.discoverUserName = discoverUserName;
        }

        public void setDiscoverUserPhone(String discoverUserPhone) {
            this.discoverUserPhone = discoverUserPhone;
        }

        public void setEnterId(String enterId) {
            this.enterId = enterId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsApprove(int isApprove) {
            this.isApprove = isApprove;
        }

        public void setIsHasOwn(String isHasOwn) {
            this.isHasOwn = isHasOwn;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setReport(String report) {
            this.report = report;
        }

        public void setReportUser(String reportUser) {
            this.reportUser = reportUser;
        }

        public void setRewardState(int rewardState) {
            this.rewardState = rewardState;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setSdesc(String sdesc) {
            this.sdesc = sdesc;
        }

        /**
         * Stores the string as given; nothing here splits it into individual people.
         */
        public void setSgPersion(String sgPersion) {
            this.sgPersion = sgPersion;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setStype(String stype) {
            this.stype = stype;
        }
    }
}
