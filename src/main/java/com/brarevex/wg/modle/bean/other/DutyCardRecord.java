/*
 * Holds a reply with code, message and an object wrapping a list of entries. Each entry has
 * userName, deptName, appoName and content. All fields are private with getters only, so a new
 * instance holds null and 0 unless something fills the fields by reflection.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class DutyCardRecord {
    private int code;
    private ObjectBean object;
    private String message;

    public int getCode() {
        return code;
    }

    public ObjectBean getObject() {
        return object;
    }

    public String getMessage() {
        return message;
    }

    public static class ObjectBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String userName;
            private String deptName;
            private String appoName;
            private String content;

            public String getUserName() {
                return userName;
            }

            public String getDeptName() {
                return deptName;
            }

            public String getAppoName() {
                return appoName;
            }

            public String getContent() {
                return content;
            }

            /**
             * Pairs an item with its content. ListBean's own content field is typed String, not
             * this type, so a reply's content is never mapped into ListContentBean as part of
             * ListBean.
             */
            public static class ListContentBean {
                private String item;
                private String content;

                public String getItem() {
                    return item;
                }

                public String getContent() {
                    return content;
                }
            }
        }
    }
}
