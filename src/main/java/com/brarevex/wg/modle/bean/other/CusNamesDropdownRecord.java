/*
 * Holds a list of enterprise id and name pairs with code and message, all reached through getters
 * and setters.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class CusNamesDropdownRecord {

    private int code;
    private String message;
    private List<ObjectBean> object;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null until setObject is called or the list is filled, so guard it before iterating.
     */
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

        /**
         * Field names keep their underscores as written, and the accessor names follow them,
         * giving getCus_ent_id rather than getCusEntId.
         */
        private int cus_ent_id;
        private String enterprise_name;

        public int getCus_ent_id() {
            return cus_ent_id;
        }

        public String getEnterprise_name() {
            return enterprise_name;
        }

        public void setCus_ent_id(int cus_ent_id) {
            this.cus_ent_id = cus_ent_id;
        }

        public void setEnterprise_name(String enterprise_name) {
            this.enterprise_name = enterprise_name;
        }
    }
}
