/*
 * Holds a list of case-handling rows: code and message beside object, an ObjectBean wrapping
 * ListBean entries reached as getObject().getList(). No level gets a default, so a missing level
 * stays null.
 */
package com.brarevex.wg.modle.bean.law;

import java.util.List;

public class LawDealListRecord {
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
         * A row names the case, the fname, the creation date, the node and the insName as text,
         * and ties them together by three numeric ids.
         */
        public static class ListBean {
            private String caseName;
            private String fname;
            private String caseCreateDate;
            private String node;
            private String insName;
            /**
             * caseId, enterId and insId are primitive ints, so an absent value reads as 0 rather
             * than null.
             */
            private int caseId;
            private int enterId;
            private int insId;

            public String getCaseName() {
                return caseName;
            }

            public String getFname() {
                return fname;
            }

            public String getCaseCreateDate() {
                return caseCreateDate;
            }

            public String getNode() {
                return node;
            }

            public String getInsName() {
                return insName;
            }

            public int getCaseId() {
                return caseId;
            }

            public int getEnterId() {
                return enterId;
            }

            public int getInsId() {
                return insId;
            }
        }
    }
}
