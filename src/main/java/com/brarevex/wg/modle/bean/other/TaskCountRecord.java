/*
 * Response holding a code, a message and one ObjectBean of eight int counters, each 0 until set.
 */
package com.brarevex.wg.modle.bean.other;

public class TaskCountRecord {


    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {

        public int rectifyCount;
        public int receiveCount;
        public int unInspect;
        public int acceptCount;
        public int inspectCount;
        public int noRectifyCount;
        public int needAcceptCnt;
        public int transferCount;
    }
}
