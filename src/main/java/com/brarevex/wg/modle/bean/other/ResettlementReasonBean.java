/*
 * Holds a status code, a message and a list of entries, each pairing the dname, dtype and remark
 * strings with an int dvalue. It has only fields and plain accessors, so it is filled and read
 * through setters or direct field access.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class ResettlementReasonBean {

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

        private String dname;
        private String dtype;
        /**
         * Primitive int, so an entry never given a value reads as 0 rather than null.
         */
        private int dvalue;
        private String remark;

        public String getDname() {
            return dname;
        }

        public String getDtype() {
            return dtype;
        }

        public int getDvalue() {
            return dvalue;
        }

        public String getRemark() {
            return remark;
        }

        public void setDname(String dname) {
            this.dname = dname;
        }

        public void setDtype(String dtype) {
            this.dtype = dtype;
        }

        public void setDvalue(int dvalue) {
            this.dvalue = dvalue;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
