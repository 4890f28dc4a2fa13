/*
 * Response carrying three int counters, each reading as 0 when absent.
 */
package com.brarevex.wg.modle.bean;

public class CountNumberRecord {


    public int code;
    public String message;
    public ObjectBean object;


    public static class ObjectBean {

        public int dqwc;
        public int dqrw;
        public int yrwxq;
    }
}
