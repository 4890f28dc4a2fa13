/*
 * Models a status reply whose payload is a list of entries. Each entry has text createTime,
 * deptType and itemDesc and int enterId, id and isDisable. Values are stored exactly as set, with
 * no parsing of the date-time text and no filtering on isDisable.
 */
package com.brarevex.wg.modle.bean.law;

import java.util.List;

public class LawBreakDictionaryRecord {
    /**
     * object : [{"createTime":"2022-09-26 19:47:27","deptType":"1113111","enterId":1,"id":2,"isDisable":1,"itemDesc":"ccc"},{"createTime":"2022-09-23 19:20:18","deptType":"1113112","enterId":1,"id":1,"isDisable":1,"itemDesc":"测试"}]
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
     * One entry; its int fields read 0 when absent, which callers cannot tell apart from a real 0.
     */
    public static class ObjectBean {
        /**
         * createTime : 2022-09-26 19:47:27
         * deptType : 1113111
         * enterId : 1
         * id : 2
         * isDisable : 1
         * itemDesc : ccc
         */

        private String createTime;
        /**
         * Held as text, so leading zeros and long digit runs survive unchanged instead of being
         * squeezed into an int range.
         */
        private String deptType;
        private int enterId;
        private int id;
        private int isDisable;
        private String itemDesc;

        /**
         * Returns the date-time text untouched; turning it into a time value is left to the
         * caller.
         */
        public String getCreateTime() {
            return createTime;
        }

        public String getDeptType() {
            return deptType;
        }

        public int getEnterId() {
            return enterId;
        }

        public int getId() {
            return id;
        }

        public int getIsDisable() {
            return isDisable;
        }

        public String getItemDesc() {
            return itemDesc;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDeptType(String deptType) {
            this.deptType = deptType;
        }

        public void setEnterId(int enterId) {
            this.enterId = enterId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsDisable(int isDisable) {
            this.isDisable = isDisable;
        }

        public void setItemDesc(String itemDesc) {
            this.itemDesc = itemDesc;
        }
    }
}
