/*
 * Holds a response envelope whose payload is a list of per-area rows, each pairing an area code
 * and organ name with four counts and two percentage strings. Setters store values as given and
 * getters return them unchanged; nothing computes or checks one field from another.
 */
package com.brarevex.wg.modle.bean.xf;

import java.util.List;

public class XfTaskListBean {

    /**
     * Public fields, so direct access and the accessors touch the same state; object stays null
     * until set and then is the caller's own list reference, not a copy.
     */
    public int code;
    public String message;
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


    public static class ObjectBean {

        private String areaCode;
        private String organName;
        /**
         * Counts are ints while the percentages are separate Strings, so dealedPercent is never
         * derived from dealedCnt and the two can disagree; any arithmetic on a percentage needs
         * the caller to parse it first.
         */
        private int lowAreaCnt;
        private int scoreCnt;
        private int dealedCnt;
        private int dealingCnt;
        private String dealedPercent;
        private String dealingPercent;

        public String getAreaCode() {
            return areaCode;
        }

        public String getOrganName() {
            return organName;
        }

        public int getLowAreaCnt() {
            return lowAreaCnt;
        }

        public int getScoreCnt() {
            return scoreCnt;
        }

        public int getDealedCnt() {
            return dealedCnt;
        }

        public int getDealingCnt() {
            return dealingCnt;
        }

        public String getDealedPercent() {
            return dealedPercent;
        }

        public String getDealingPercent() {
            return dealingPercent;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setOrganName(String organName) {
            this.organName = organName;
        }

        public void setLowAreaCnt(int lowAreaCnt) {
            this.lowAreaCnt = lowAreaCnt;
        }

        public void setScoreCnt(int scoreCnt) {
            this.scoreCnt = scoreCnt;
        }

        public void setDealedCnt(int dealedCnt) {
            this.dealedCnt = dealedCnt;
        }

        public void setDealingCnt(int dealingCnt) {
            this.dealingCnt = dealingCnt;
        }

        public void setDealedPercent(String dealedPercent) {
            this.dealedPercent = dealedPercent;
        }

        public void setDealingPercent(String dealingPercent) {
            this.dealingPercent = dealingPercent;
        }
    }
}
