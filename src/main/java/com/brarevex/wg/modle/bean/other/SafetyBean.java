/*
 * Response with public code, message and object fields; the object wraps a list of rows whose five
 * string fields are private and read through getters.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class SafetyBean {
    public int code;
    public ObjectBean object;
    public String message;

    public static class ObjectBean {
        /**
         * Private with a getter only; it stays null unless something fills it.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One row of five strings with no setters; photo is a plain string, not an image object.
         */
        public static class ListBean {
            private String createTime;
            private String uname;
            private String methods;
            private String operateName;
            private String photo;

            public String getCreateTime() {
                return createTime;
            }

            public String getUname() {
                return uname;
            }

            public String getMethods() {
                return methods;
            }

            public String getOperateName() {
                return operateName;
            }

            public String getPhoto() {
                return photo;
            }
        }
    }
}
