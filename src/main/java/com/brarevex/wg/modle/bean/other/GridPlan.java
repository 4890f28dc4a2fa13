/*
 * Reply with code and an object listing grid plan entries. Each entry has countNumber, id, parent,
 * enterpriseName and five type strings. Fields are private with getters only, so values come only
 * from reflection-based filling and otherwise stay null or 0.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class GridPlan {
    private int code;
    private ObjectBean object;

    public int getCode() {
        return code;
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
            /**
             * countNumber, id and parent are ints, so a missing key reads as 0.
             */
            private int countNumber;
            private int id;
            /**
             * Because parent defaults to 0, a reply that omits parent cannot be told apart from
             * one that sends 0.
             */
            private int parent;
            private String enterpriseName;
            private String typeOne;
            private String typeOTwo;
            private String typeThree;
            private String typeFour;
            private String typeFive;

            public int getCountNumber() {
                return countNumber;
            }

            public int getId() {
                return id;
            }

            public int getParent() {
                return parent;
            }

            public String getEnterpriseName() {
                return enterpriseName;
            }

            public String getTypeOne() {
                return typeOne;
            }

            public String getTypeOTwo() {
                return typeOTwo;
            }

            public String getTypeThree() {
                return typeThree;
            }

            public String getTypeFour() {
                return typeFour;
            }

            public String getTypeFive() {
                return typeFive;
            }
        }
    }
}
