/*
 * Holds a status code, a message and an entry of nine public int counters with no accessors, so
 * callers read and write the fields directly.
 */
package com.brarevex.wg.modle.bean.other;

public class RiskAllCountRecord {

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {

        public int dangersFound;
        public int reward;
        public int finishTask;
        public int uncorrectedHiddenDangers;
        public int press;
        public int dangersRectified;
        public int monthTask;
        public int monthHiddenDanger;
        public int monDangerFound;
    }
}
