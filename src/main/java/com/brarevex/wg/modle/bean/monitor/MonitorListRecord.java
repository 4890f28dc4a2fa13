/*
 * Holds a list of monitoring records: code, message and object, an ObjectBean wrapping ListBean
 * rows reached via getObject().getList(), with no defaults at either level.
 */
package com.brarevex.wg.modle.bean.monitor;

import java.util.List;

public class MonitorListRecord {
    public int code;
    public ObjectBean object;
    public String message;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A row gives the compName, createTime, ftype, fno and state as Strings, plus a handling
         * state and a handling result.
         */
        public static class ListBean {
            private String compName;
            private String createTime;
            private String ftype;
            private String fno;
            private String state;
            /**
             * handleState is a primitive int that reads 0 when absent, while state beside it is a
             * String, so code comparing the two must not mix their types.
             */
            private int handleState;
            private String handleResult;
            /**
             * recordId is a String, unlike the int ids in the other list records.
             */
            private String recordId;

            public String getCompName() {
                return compName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getFtype() {
                return ftype;
            }

            public String getFno() {
                return fno;
            }

            public String getState() {
                return state;
            }

            public int getHandleState() {
                return handleState;
            }

            public String getHandleResult() {
                return handleResult;
            }

            public String getRecordId() {
                return recordId;
            }
        }
    }
}
