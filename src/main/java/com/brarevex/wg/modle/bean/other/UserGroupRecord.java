/*
 * Models a response carrying a code, a message and a list of ObjectBean groups, each with an id,
 * enterprise id, group name, creation time, users text and two untyped fields. Every field is
 * private behind a getter and setter that store and return values as they are, with no copying or
 * validation.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

/**
 * 班组
 */
public class UserGroupRecord{

    private int code;
    private String message;
    /**
     * object stays null until set, so callers iterating it must handle both null and an empty
     * list.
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

    public static class ObjectBean {

        private String createTime;
        /**
         * dealType and remark are typed Object, so they hold whatever value is assigned and
         * callers must check the runtime type before use.
         */
        private Object dealType;
        private int enterpriseId;
        private String groupName;
        private int id;
        private Object remark;
        /**
         * users is one string, not a list; this class does not split it.
         */
        private String users;

        public String getCreateTime() {
            return createTime;
        }

        public Object getDealType() {
            return dealType;
        }

        public int getEnterpriseId() {
            return enterpriseId;
        }

        public String getGroupName() {
            return groupName;
        }

        public int getId() {
            return id;
        }

        public Object getRemark() {
            return remark;
        }

        public String getUsers() {
            return users;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDealType(Object dealType) {
            this.dealType = dealType;
        }

        public void setEnterpriseId(int enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public void setUsers(String users) {
            this.users = users;
        }
    }
}
