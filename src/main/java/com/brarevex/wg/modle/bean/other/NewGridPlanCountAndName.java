/*
 * Holds a status code, a message and a list of ObjectBean entries, each pairing a ptype string
 * with a countNumber int; accessors only store and return values.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class NewGridPlanCountAndName {

    private int code;
    private String message;
    private List<ObjectBean> object;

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

    public static class ObjectBean {

        /**
         * Stored as given rather than counted here, and reads 0 when unset.
         */
        private int countNumber;
        private String ptype;

        public int getCountNumber() {
            return countNumber;
        }

        public void setCountNumber(int countNumber) {
            this.countNumber = countNumber;
        }

        public String getPtype() {
            return ptype;
        }

        public void setPtype(String ptype) {
            this.ptype = ptype;
        }
    }
}
