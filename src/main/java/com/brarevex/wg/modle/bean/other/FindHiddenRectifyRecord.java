/*
 * Holds one set of totals in public fields with no behavior; rectifyRate is kept as a String and
 * rectifyMoneyTotal as a double.
 */
package com.brarevex.wg.modle.bean.other;

public class FindHiddenRectifyRecord {

    public String message;
    public ObjectBean object;
    public int code;

    public static class ObjectBean {

        public int rectifyHiddenTotal;
        public int hiddenTotal;
        public double rectifyMoneyTotal;
        public int upPersonTotal;
        public String rectifyRate;
    }
}
