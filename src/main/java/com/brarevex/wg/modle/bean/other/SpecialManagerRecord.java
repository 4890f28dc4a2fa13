/*
 * Response shape whose code, message and object are private and read through getters; the object
 * wraps a list of rows, each with a user name, duty, remark and id.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class SpecialManagerRecord {
    /**
     * No setters exist at any level, so these values can only be read once the object is built.
     */
    private int code;
    private String message;
    private ObjectBean object;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String userName;
            private String duty;
            private String remark;
            /**
             * Primitive int, so an id that was never filled reads 0 rather than null.
             */
            private int id;

            public String getUserName() {
                return userName;
            }

            public String getDuty() {
                return duty;
            }

            public String getRemark() {
                return remark;
            }

            public int getId() {
                return id;
            }
        }
    }
}
