/*
 * Models a status reply whose payload is a list of entries made of three text values: a cause, a
 * crime date and a penalty sum. Nothing is parsed, so dates and amounts stay as strings.
 */
package com.brarevex.wg.modle.bean.law;

import java.util.List;

public class LawBreakDetailRecord {
    /**
     * object : [{"cause":"ceshi","crimeTime":"2021-05-17","penalSum":"1000"},{"cause":"ghgh","crimeTime":"2022-08-18","penalSum":"0"},{"cause":"违法行为","crimeTime":"2023-01-01","penalSum":"10000"}]
     * code : 200
     * message : string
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

    /**
     * One entry; penalSum is text, so a value such as "1000" must be parsed, for example with new
     * BigDecimal(penalSum), before any arithmetic.
     */
    public static class ObjectBean {
        /**
         * cause : ceshi
         * crimeTime : 2021-05-17
         * penalSum : 1000
         */

        private String cause;
        private String crimeTime;
        private String penalSum;

        public String getCause() {
            return cause;
        }

        public String getCrimeTime() {
            return crimeTime;
        }

        public String getPenalSum() {
            return penalSum;
        }

        public void setCause(String cause) {
            this.cause = cause;
        }

        public void setCrimeTime(String crimeTime) {
            this.crimeTime = crimeTime;
        }

        public void setPenalSum(String penalSum) {
            this.penalSum = penalSum;
        }
    }
}
