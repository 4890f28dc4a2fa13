/*
 * Holds an int code, a String message and an ObjectBean of three int counts, matching the sample
 * shown below. The fields are private and reached only through getters and setters that store and
 * return values unchanged.
 */
package com.brarevex.wg.modle.bean.other;

public class WorkCountRecord {

    /**
     * code : 1
     * message : success
     * object : {"acceptCount":4,"auditCount":5,"checkCount":33}
     */

    private int code;
    private String message;
    private ObjectBean object;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null until setObject stores a value, so check it before reading the counts.
     */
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
     * The counts are plain ints, so a count absent from the data stays 0, the same as a real zero.
     */
    public static class ObjectBean {
        /**
         * acceptCount : 4
         * auditCount : 5
         * checkCount : 33
         */

        private int acceptCount;
        private int auditCount;
        private int checkCount;

        public int getAcceptCount() {
            return acceptCount;
        }

        public int getAuditCount() {
            return auditCount;
        }

        public int getCheckCount() {
            return checkCount;
        }

        public void setAcceptCount(int acceptCount) {
            this.acceptCount = acceptCount;
        }

        public void setAuditCount(int auditCount) {
            this.auditCount = auditCount;
        }

        public void setCheckCount(int checkCount) {
            this.checkCount = checkCount;
        }
    }
}
