/*
 * Holds a status code, a message and one ObjectBean of int counts for month and quarter, each with
 * a last-period value, next to chain and down values kept as strings.
 */
package com.brarevex.wg.modle.bean;

public class RiskPointAllYearRecord {

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {

        public String chain;
        public int month;
        public int totalLast;
        public int lastQuarter;
        public int quarter;
        public int type;
        public int lastMonth;
        public String chainQuarter;
        public String down;
        public String downQuarter;
        public int totalLastQuarter;
    }
}
