/*
 * Response whose object is a list of ObjectBean directly, not a wrapper with a list field; each
 * element pairs a type_name with an int id.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class WorkTypeDropdownRecord {
    private int code;
    private List<ObjectBean> object;
    private String message;

    public int getCode() {
        return code;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    public String getMessage() {
        return message;
    }

    public static class ObjectBean {
        /**
         * The snake-case name carries over into the getter, getType_name.
         */
        private String type_name;
        private int id;

        public String getType_name() {
            return type_name;
        }

        public int getId() {
            return id;
        }
    }
}
