/*
 * Carries an int status code, a message and a list of ObjectBean entries, each a flat set of int
 * and String fields reached only through getters and setters. Nothing is checked or converted on
 * the way in or out.
 */
package com.brarevex.wg.modle.bean.other;

import java.io.Serializable;
import java.util.List;

public class VisitRecord {

    private int code;
    private String message;
    /**
     * May be null when nothing has been stored, so callers iterating it need a null check first.
     */
    private List<ObjectBean> object;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the same List instance held in the field, not a copy, so adding or removing entries
     * through it changes this record.
     */
    public List<ObjectBean> getObject() {
        return object;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Stores the caller's list reference as is, so later edits to that list by the caller show up
     * here.
     */
    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    /**
     * Implements Serializable, so a single entry can be passed where java.io.Serializable is
     * required, such as a Bundle or Intent extra. The enclosing VisitRecord does not implement it.
     * All fields are ints and Strings, which serialize without extra work. No serialVersionUID is
     * declared, so the runtime derives one from the class shape, and adding or removing a field
     * makes entries serialized earlier unreadable.
     */
    public static class ObjectBean implements Serializable {

        /**
         * areaId, callFor, enterId, id, score, scorePass and state are primitive ints. A missing
         * value therefore reads as 0 and cannot be told apart from a real 0.
         */
        private int areaId;
        private String areaName;
        private int callFor;
        private String callForName;
        /**
         * createTime, enterTime, leaveTime and validTime are kept as raw Strings, and no format is
         * parsed or checked here.
         */
        private String createTime;
        private int enterId;
        private String enterTime;
        private int id;
        private String idcard;
        private String leaveTime;
        private String mobile;
        private String msg;
        private String name;
        private String openId;
        private String opinion;
        private String photo;
        private String purpose;
        private String qrcode;
        private int score;
        private int scorePass;
        private int state;
        private String validTime;

        public int getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public int getCallFor() {
            return callFor;
        }

        public String getCallForName() {
            return callForName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getEnterId() {
            return enterId;
        }

        public String getEnterTime() {
            return enterTime;
        }

        public int getId() {
            return id;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getLeaveTime() {
            return leaveTime;
        }

        public String getMobile() {
            return mobile;
        }

        public String getMsg() {
            return msg;
        }

        public String getName() {
            return name;
        }

        public String getOpenId() {
            return openId;
        }

        public String getOpinion() {
            return opinion;
        }

        public String getPhoto() {
            return photo;
        }

        public String getPurpose() {
            return purpose;
        }

        public String getQrcode() {
            return qrcode;
        }

        public int getScore() {
            return score;
        }

        public int getScorePass() {
            return scorePass;
        }

        public int getState() {
            return state;
        }

        public String getValidTime() {
            return validTime;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setCallFor(int callFor) {
            this.callFor = callFor;
        }

        public void setCallForName(String callForName) {
            this.callForName = callForName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEnterId(int enterId) {
            this.enterId = enterId;
        }

        public void setEnterTime(String enterTime) {
            this.enterTime = enterTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public void setLeaveTime(String leaveTime) {
            this.leaveTime = leaveTime;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public void setOpinion(String opinion) {
            this.opinion = opinion;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setPurpose(String purpose) {
            this.purpose = purpose;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setScorePass(int scorePass) {
            this.scorePass = scorePass;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setValidTime(String validTime) {
            this.validTime = validTime;
        }
    }
}
