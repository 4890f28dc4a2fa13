/*
 * Holds twelve int counts, one field per month name with Sept and Dec1 as they stand; any month
 * left unset reads 0.
 */
package com.brarevex.wg.modle.bean.other;

public class FindHiddenYearRecord {

    public String message;
    public ObjectBean object;
    public int code;

    public static class ObjectBean {

        public int Feb;
        public int May;
        public int Oct;
        public int Aug;
        public int Mar;
        public int Sept;
        public int Jun;
        public int Jan;
        public int Apr;
        public int Nov;
        public int Jul;
        public int Dec1;
    }
}
