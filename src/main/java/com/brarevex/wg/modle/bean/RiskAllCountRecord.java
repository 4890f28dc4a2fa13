/*
 * Response wrapper with code, message and one ObjectBean of counters.
 */
package com.brarevex.wg.modle.bean;

public class RiskAllCountRecord {


    /**
     * object : {"dangersFound":5,"dangersRectified":5,"finishTask":114,"monDangerFound":1,"monthHiddenDanger":1,"monthTask":1,"press":4,"reward":0,"uncorrectedHiddenDangers":0}
     * code : 0
     * message : 统计信息
     */

    public ObjectBean object;
    public int code;
    public String message;

    /**
     * Every counter is a plain int, so a counter left unset reads as 0 rather than null.
     */
    public static class ObjectBean {
        public int dangersFound;
        public int dangersRectified;
        public int finishTask;
        public int monDangerFound;
        public int monthHiddenDanger;
        public int monthTask;
        public int press;
        public int reward;
        public int uncorrectedHiddenDangers;
    }
}
