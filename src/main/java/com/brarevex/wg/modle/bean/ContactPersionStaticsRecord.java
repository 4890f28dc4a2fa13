/*
 * Response with a list of per-organization counts: a total and several status counts, each an int
 * that reads as 0 when absent.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class ContactPersionStaticsRecord {
    public int code;
    public String message;
    public List<ObjectBean> object;


    public static class ObjectBean {

        public String organName;
        public String organCode;
        public int total;
        public int songyi;
        public int ok;
        public int geli;
        public int dead;
        public int jiechu;
        public int fix;
        public int isClose;
        public int susp;
    }
}
