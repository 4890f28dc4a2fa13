/*
 * Holds a status code, a message and twelve int counters named Jan through Dec1. A counter that is
 * never assigned reads 0 rather than null.
 */
package com.brarevex.wg.modle.bean;

public class FindHiddenYearRecord {

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {

        public int Jan;
        public int Feb;
        public int Mar;
        public int Apr;
        public int May;
        public int Jun;
        public int Jul;
        public int Aug;
        public int Sept;
        public int Oct;
        public int Nov;
        public int Dec1;
    }
}
