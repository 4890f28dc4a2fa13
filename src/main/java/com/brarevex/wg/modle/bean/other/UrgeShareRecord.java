/*
 * Response with private code, message and object read through getters; the object wraps a list of
 * rows with six string fields for who reminded whom, about what, and when.
 */
package com.brarevex.wg.modle.bean.other;

import java.io.Serializable;
import java.util.List;

public class UrgeShareRecord {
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

        /**
         * Only the rows implement Serializable, so a single row can go through a Serializable
         * channel such as an Intent extra; the wrapper classes do not implement it. All fields are
         * Strings, which are serializable themselves.
         */
        public static class ListBean implements Serializable {
            private String remindPerson;
            private String reminder;
            private String remindContent;
            private String remindEnterpriseName;
            private String enterpriseName;
            /**
             * Kept as the raw string; any formatting is left to the caller.
             */
            private String remindTime;

            public String getRemindPerson() {
                return remindPerson;
            }

            public String getReminder() {
                return reminder;
            }

            public String getRemindContent() {
                return remindContent;
            }

            public String getRemindEnterpriseName() {
                return remindEnterpriseName;
            }

            public String getEnterpriseName() {
                return enterpriseName;
            }

            public String getRemindTime() {
                return remindTime;
            }
        }
    }
}
