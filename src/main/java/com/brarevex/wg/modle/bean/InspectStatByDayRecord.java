/*
 * Holds a code, a message and one ObjectBean with the three int counts commented below, each 0
 * until set.
 */
package com.brarevex.wg.modle.bean;

public class InspectStatByDayRecord {
    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {

        public int find;  //发现隐患
        public int notfind;  //未发现隐患
        public int total;  //巡检总数
    }
}
