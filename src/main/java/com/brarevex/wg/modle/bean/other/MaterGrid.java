/*
 * Mutable holder for a status code, a message and a list of ObjectBean rows, each row carrying
 * text and numeric fields behind plain getters and setters. No accessor validates or copies
 * anything: getters return the stored references and setters overwrite them, so a list handed to
 * setObject stays shared with the caller.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class MaterGrid {

    private int code;
    private String message;
    /**
     * Starts as null and getObject returns it as is, so callers check for null before iterating.
     */
    private List<ObjectBean> object;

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
     * Static nested, so rows can be created without a MaterGrid instance; int fields default to 0
     * and String fields to null when never set.
     */
    public static class ObjectBean {

        private String areaName;
        private String createTime;
        private int enterId;
        private String enterpriseName;
        private int id;
        /**
         * Stored as an int with no range check; getIsThis returns whatever value was last set.
         */
        private int isThis;
        private String mobile;
        private String pname;

        public String getAreaName() {
            return areaName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getEnterId() {
            return enterId;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public int getId() {
            return id;
        }

        public int getIsThis() {
            return isThis;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPname() {
            return pname;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEnterId(int enterId) {
            this.enterId = enterId;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsThis(int isThis) {
            this.isThis = isThis;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }
    }
}
