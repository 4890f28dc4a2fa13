/*
 * Reply listing risk points, each with riskPointName, an Integer id, countId and the three int
 * counts areCorrective, timelyCorrective and notCorrective. Fields are private with getters only.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class RiskAnalyseRecord {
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
            /**
             * These counts are ints, so a missing key reads as 0 and looks the same as a real
             * zero.
             */
            private int countId;
            private int areCorrective;
            private int timelyCorrective;
            private int notCorrective;
            private String riskPointName;
            /**
             * id is a boxed Integer, so unlike the counts it stays null when absent; unboxing it
             * into an int then throws NullPointerException.
             */
            private Integer id;

            public int getCountId() {
                return countId;
            }

            public int getAreCorrective() {
                return areCorrective;
            }

            public int getTimelyCorrective() {
                return timelyCorrective;
            }

            public int getNotCorrective() {
                return notCorrective;
            }

            public String getRiskPointName() {
                return riskPointName;
            }

            public Integer getId() {
                return id;
            }
        }
    }
}
