/*
 * Result wrapper whose object holds eight int counters, each of which is 0 until it is set.
 */
package com.brarevex.wg.modle.bean;

public class TaskCountRecord{

    public int code;
    public ObjectBean object;
    public String message;
    public static class ObjectBean {

        public int rectifyCount;
        public int receiveCount;
        public int inspectCount;
        public int noRectifyCount;
        public int needAcceptCnt;
        public int acceptCount;
        public int unInspect;
        public int transferCount;
    }
}
