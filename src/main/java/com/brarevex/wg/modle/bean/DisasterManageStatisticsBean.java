/*
 * Holds a response envelope of an integer code, a message and a list of ObjectBean rows, each row
 * a type label plus seven counts kept as strings. Fields are public and also reachable through
 * plain getters and setters that store and return values unchanged, so both routes see the same
 * state.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class DisasterManageStatisticsBean {

    public int code;
    public String message;
    /**
     * Stays null until set; an empty list and a missing list are different cases that callers must
     * check separately.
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
     * Every count, including thNum declared after the setters, is a String, so a caller doing
     * arithmetic must parse it and handle null or non-numeric text.
     */
    public static class ObjectBean {

        private String type;
        private String moNum;
        private String poNum;
        private String stNum;
        private String stsNum;
        private String tpNum;
        private String tpsNum;

        public String getType() {
            return type;
        }

        public String getMoNum() {
            return moNum;
        }

        public String getPoNum() {
            return poNum;
        }

        public String getStNum() {
            return stNum;
        }

        public String getStsNum() {
            return stsNum;
        }

        public String getTpNum() {
            return tpNum;
        }

        public String getTpsNum() {
            return tpsNum;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setMoNum(String moNum) {
            this.moNum = moNum;
        }

        public void setPoNum(String poNum) {
            this.poNum = poNum;
        }

        public void setStNum(String stNum) {
            this.stNum = stNum;
        }

        public void setStsNum(String stsNum) {
            this.stsNum = stsNum;
        }

        public void setTpNum(String tpNum) {
            this.tpNum = tpNum;
        }

        public void setTpsNum(String tpsNum) {
            this.tpsNum = tpsNum;
        }

        private String thNum;

        public String getThNum() {
            return thNum;
        }

        public void setThNum(String thNum) {
            this.thNum = thNum;
        }
    }
}
