/*
 * Response with private code, message and object read through getters; the object wraps a list of
 * rows, each with a name, type and id.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class WaitDealRecord {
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
            private String name;
            private String type;
            /**
             * type and id are Strings, not numbers, so comparisons against them need equals rather
             * than ==.
             */
            private String id;

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public String getId() {
                return id;
            }
        }
    }
}
