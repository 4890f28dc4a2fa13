/*
 * Holds a response envelope whose object is one ObjectBean of five string counts; the accessors
 * store and return values unchanged.
 */
package com.brarevex.wg.modle.bean;

public class PeopleMoveStatisticsBean {

    public int code;
    public String message;
    /**
     * Null until set, so callers must check it before reading any count.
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
     * Each count is text: "7" must be parsed before arithmetic, and an unset field is null rather
     * than "0".
     */
    public static class ObjectBean {

        private String ghNum;
        private String inNum;
        private String otNum;
        private String poNum;
        /**
         * ttNum is stored on its own and is never recalculated from the other four fields.
         */
        private String ttNum;

        public String getGhNum() {
            return ghNum;
        }

        public String getInNum() {
            return inNum;
        }

        public String getOtNum() {
            return otNum;
        }

        public String getPoNum() {
            return poNum;
        }

        public String getTtNum() {
            return ttNum;
        }

        public void setGhNum(String ghNum) {
            this.ghNum = ghNum;
        }

        public void setInNum(String inNum) {
            this.inNum = inNum;
        }

        public void setOtNum(String otNum) {
            this.otNum = otNum;
        }

        public void setPoNum(String poNum) {
            this.poNum = poNum;
        }

        public void setTtNum(String ttNum) {
            this.ttNum = ttNum;
        }
    }
}
