/*
 * Holds a response envelope with a code, a message and a list of ObjectBean rows, each row
 * carrying dname, dtype and dvalue strings plus govId and id integers.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class SysDicByTypeBean {

    public int code;
    public String message;
    /**
     * Null until set; a caller filtering rows by dtype must check for null before iterating.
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

    public static class ObjectBean {

        private String dname;
        private String dtype;
        /**
         * dvalue is text, so a numeric value like "3" needs parsing, and rows with the same dtype
         * are not deduplicated here.
         */
        private String dvalue;
        /**
         * Both ints default to 0, so an unset govId or id reads as 0.
         */
        private int govId;
        private int id;

        public String getDname() {
            return dname;
        }

        public String getDtype() {
            return dtype;
        }

        public String getDvalue() {
            return dvalue;
        }

        public int getGovId() {
            return govId;
        }

        public int getId() {
            return id;
        }

        public void setDname(String dname) {
            this.dname = dname;
        }

        public void setDtype(String dtype) {
            this.dtype = dtype;
        }

        public void setDvalue(String dvalue) {
            this.dvalue = dvalue;
        }

        public void setGovId(int govId) {
            this.govId = govId;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
