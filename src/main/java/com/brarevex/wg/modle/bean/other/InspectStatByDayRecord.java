/*
 * Response holder whose object holds three int counts, find, notfind and total, each 0 until set.
 */
package com.brarevex.wg.modle.bean.other;

public class InspectStatByDayRecord {

    public int code;

    public String message;
    public ObjectBean object;

    public static class ObjectBean {

        public int find;
        public int notfind;
        public int total;
    }
}
