/*
 * Holds a response envelope whose object is a single ObjectBean of six string counts rather than a
 * list. The public fields and the accessors read and write the same storage with no conversion or
 * checks.
 */
package com.brarevex.wg.modle.bean;

public class DisasterPointStatisticsBean {

    /**
     * Defaults to 0 when never assigned.
     */
    public int code;
    public String message;
    /**
     * Null when absent, so getObject().getDlNum() throws NullPointerException unless the caller
     * checks the object first.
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
     * Counts arrive as text; a value such as "12" needs Integer.parseInt before summing, and an
     * unset field is null.
     */
    public static class ObjectBean {

        private String dlNum;
        private String dzNum;
        private String exNum;
        private String poNum;
        private String shNum;
        private String ssNum;

        public String getDlNum() {
            return dlNum;
        }

        public String getDzNum() {
            return dzNum;
        }

        public String getExNum() {
            return exNum;
        }

        public String getPoNum() {
            return poNum;
        }

        public String getShNum() {
            return shNum;
        }

        public String getSsNum() {
            return ssNum;
        }

        public void setDlNum(String dlNum) {
            this.dlNum = dlNum;
        }

        public void setDzNum(String dzNum) {
            this.dzNum = dzNum;
        }

        public void setExNum(String exNum) {
            this.exNum = exNum;
        }

        public void setPoNum(String poNum) {
            this.poNum = poNum;
        }

        public void setShNum(String shNum) {
            this.shNum = shNum;
        }

        public void setSsNum(String ssNum) {
            this.ssNum = ssNum;
        }
    }
}
