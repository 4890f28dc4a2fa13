/*
 * Holds a code, a message and one ObjectBean with the three int counts commented below, each 0
 * until set.
 */
package com.brarevex.wg.modle.bean;

public class InspectStatByMonthRecord {
    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {

        public int chaoQiCnt;  //超期巡检数量
        public int total;  //巡检总数
        public int yiXunJianCnt;  //已巡检数量
    }
}
