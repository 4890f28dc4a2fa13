/*
 * Holds a reply whose object carries two counts, notHandleCount and number. The outer fields are
 * public and also have getters and setters. ObjectBean's counts are private and reachable only
 * through its accessors.
 */
package com.brarevex.wg.modle.bean.other;

/**
 * 动火申请
 */

public class SGMarkerBean {
    /**
     * code : 1
     * message : 成功
     * object : {"notHandleCount":1,"number":0}
     */

    public int code;
    public String message;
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
     * The sample gives notHandleCount 1 and number 0. Both are ints, so a count missing from the
     * reply also reads 0.
     */
    public static class ObjectBean {
        /**
         * notHandleCount : 1
         * number : 0
         */

        private int notHandleCount;
        private int number;

        public int getNotHandleCount() {
            return notHandleCount;
        }

        public int getNumber() {
            return number;
        }

        public void setNotHandleCount(int notHandleCount) {
            this.notHandleCount = notHandleCount;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }
}
