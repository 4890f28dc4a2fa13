/*
 * Holds a response envelope whose object is one ObjectBean of three string counts, exposed through
 * public fields and plain accessors.
 */
package com.brarevex.wg.modle.bean;

public class ResidenceStatisticsBean {

    public int code;
    public String message;
    /**
     * Null when absent.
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
     * hsNum, siNum and ttNum are independent strings, and ttNum is not computed from the others.
     * Each is null until set, so parse it only after a null check.
     */
    public static class ObjectBean {

        private String hsNum;
        private String siNum;
        private String ttNum;

        public String getHsNum() {
            return hsNum;
        }

        public String getSiNum() {
            return siNum;
        }

        public String getTtNum() {
            return ttNum;
        }

        public void setHsNum(String hsNum) {
            this.hsNum = hsNum;
        }

        public void setSiNum(String siNum) {
            this.siNum = siNum;
        }

        public void setTtNum(String ttNum) {
            this.ttNum = ttNum;
        }
    }
}
