/*
 * Holds a code, a message and one object with three counts stored as Strings. The counts are never
 * parsed, so turning them into numbers, and handling null or non-numeric text, is left to the
 * reader.
 */
package com.brarevex.wg.modle.bean.other;

public class RiskPatrolStatisticsNumRecord {

    public int code;
    public String message;
    public ObjectBean object;


    public static class ObjectBean {

        /**
         * These fields are public and also have getters and setters, so direct writes bypass the
         * setters.
         */
        public String endInspectionCount;
        public String noInspectionCount;
        public String outInspectionCount;

        public String getEndInspectionCount() {
            return endInspectionCount;
        }

        public String getNoInspectionCount() {
            return noInspectionCount;
        }

        public String getOutInspectionCount() {
            return outInspectionCount;
        }

        public void setEndInspectionCount(String endInspectionCount) {
            this.endInspectionCount = endInspectionCount;
        }

        public void setNoInspectionCount(String noInspectionCount) {
            this.noInspectionCount = noInspectionCount;
        }

        public void setOutInspectionCount(String outInspectionCount) {
            this.outInspectionCount = outInspectionCount;
        }
    }
}
