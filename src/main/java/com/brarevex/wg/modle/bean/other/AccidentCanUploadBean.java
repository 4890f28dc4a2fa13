/*
 * Holds a response whose payload describes one enterprise entry with a rectify user id and name,
 * plus area code, level and parent id. The outer class exposes public fields along with accessors.
 * The nested payload keeps its fields private, so it is reached only through its getters and
 * setters.
 */
package com.brarevex.wg.modle.bean.other;

/**
 * 应急管理-事故-应急事故-onLine执行人判断
 */
public class AccidentCanUploadBean {

    public int code;
    public String message;
    /**
     * Null until assigned; nothing here creates a default payload.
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
     * enterpriseNo, level and parentId are typed Object, so whatever value is stored comes back
     * untyped and callers must check or cast the runtime type themselves.
     */
    public static class ObjectBean {

        private String areaCode;
        private String enterpriseName;
        private Object enterpriseNo;
        /**
         * id and rectifyUserId are primitive ints and default to 0 when never set, so an absent
         * value reads as 0 rather than null.
         */
        private int id;
        private Object level;
        private Object parentId;
        private int rectifyUserId;
        /**
         * The name is a String and defaults to null, unlike the paired int id, which defaults to
         * 0.
         */
        private String rectifyUserName;

        public String getAreaCode() {
            return areaCode;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public Object getEnterpriseNo() {
            return enterpriseNo;
        }

        public int getId() {
            return id;
        }

        public Object getLevel() {
            return level;
        }

        public Object getParentId() {
            return parentId;
        }

        public int getRectifyUserId() {
            return rectifyUserId;
        }

        public String getRectifyUserName() {
            return rectifyUserName;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public void setEnterpriseNo(Object enterpriseNo) {
            this.enterpriseNo = enterpriseNo;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLevel(Object level) {
            this.level = level;
        }

        public void setParentId(Object parentId) {
            this.parentId = parentId;
        }

        public void setRectifyUserId(int rectifyUserId) {
            this.rectifyUserId = rectifyUserId;
        }

        public void setRectifyUserName(String rectifyUserName) {
            this.rectifyUserName = rectifyUserName;
        }
    }
}
