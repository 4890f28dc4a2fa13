/*
 * Response whose object holds three int values, ysb, yqr and yqx, each reading 0 when absent.
 */
package com.brarevex.wg.modle.bean.other;

public class DisasterStateNumberBean {
    public int code;
    public ObjectBean object;
    public String message;

    public static class ObjectBean {
        public int ysb;
        public int yqr;
        public int yqx;
    }
}
