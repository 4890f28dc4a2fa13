/*
 * Holds a list of law cases: code and message beside object, whose ObjectBean wraps ListBean rows
 * reached through getObject().getList(). Nothing here builds defaults, so either level can be null
 * when it is not filled.
 */
package com.brarevex.wg.modle.bean.law;

import java.util.List;

public class LawCaseListRecord {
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
         * Each row holds the name, partyType, idNo, itemDesc, crimeTime, crimeAddr and caseNode as
         * Strings, with getters only, and the class never assigns them.
         */
        public static class ListBean {
            private String name;
            private String partyType;
            private String idNo;
            private String itemDesc;
            private String crimeTime;
            private String crimeAddr;
            private String caseNode;
            /**
             * id is a primitive int, so an absent value reads as 0, not null.
             */
            private int id;

            public String getName() {
                return name;
            }

            public String getPartyType() {
                return partyType;
            }

            public String getIdNo() {
                return idNo;
            }

            public String getItemDesc() {
                return itemDesc;
            }

            public String getCrimeTime() {
                return crimeTime;
            }

            public String getCrimeAddr() {
                return crimeAddr;
            }

            public String getCaseNode() {
                return caseNode;
            }

            public int getId() {
                return id;
            }
        }
    }
}
