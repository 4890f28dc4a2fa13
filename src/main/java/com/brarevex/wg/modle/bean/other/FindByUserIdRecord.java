/*
 * Holds one response with a numeric code, a message and a single object of int counters and a
 * percent value, all as public fields with no accessors or checks. Unset counters read 0.
 */
package com.brarevex.wg.modle.bean.other;

public class FindByUserIdRecord {

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {

        public int acceptNum;
        public int accomplish;
        public int discoverNum;
        public int eduvTaskNum;
        public int everydayNum;
        public int examNum;
        public int inspectNum;
        public int mettingNum;
        public int percent;
        public int rectifyNum;
        public int testNum;
        public int trainNum;
    }
}
