/*
 * Holds a code, a message and one object of eleven public values, four Strings and seven ints,
 * none validated and each defaulting to null or 0.
 */
package com.brarevex.wg.modle.bean.other;

public class RiskPointAllYearRecord {

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {

        public String chain;
        public String chainQuarter;
        public String down;
        public String downQuarter;
        public int lastMonth;
        public int lastQuarter;
        public int month;
        public int quarter;
        public int totalLast;
        public int totalLastQuarter;
        public int type;
    }
}
