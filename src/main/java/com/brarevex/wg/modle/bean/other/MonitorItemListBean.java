/*
 * Holds a code, a message and a list of ObjectBean items, each with an int id and three strings.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class MonitorItemListBean {

    /**
     * These fields are public as well as having accessors, so direct writes and setters reach the
     * same storage; neither path validates.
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
     * Unlike the outer class, its fields are private and reached only through the accessors below;
     * projectEnum is a plain String, so no set of allowed values is enforced.
     */
    public static class ObjectBean {

        private int itemId;
        private String name;
        private String projectEnum;
        private String unit;

        public int getItemId() {
            return itemId;
        }

        public String getName() {
            return name;
        }

        public String getProjectEnum() {
            return projectEnum;
        }

        public String getUnit() {
            return unit;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProjectEnum(String projectEnum) {
            this.projectEnum = projectEnum;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
