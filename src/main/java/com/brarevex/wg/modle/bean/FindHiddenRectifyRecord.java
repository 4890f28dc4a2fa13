/*
 * Holds a status code, a message and one set of totals. rectifyRate is a String while
 * rectifyMoneyTotal is a double, so the rate has to be parsed before any arithmetic.
 */
package com.brarevex.wg.modle.bean;

public class FindHiddenRectifyRecord {

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {

        public int hiddenTotal;
        public int rectifyHiddenTotal;
        public String rectifyRate;
        public double rectifyMoneyTotal;
        public int upPersonTotal;
    }
}
