/*
 * Wraps a code and message around an object of twelve int counters, including percent and
 * accomplish, which the sample shows as 35 and 100. No counter is derived from another here; each
 * holds the value it was given.
 */
package com.brarevex.wg.modle.bean;

public class FindByUserIdRecord {
    /**
     * code : 1
     * message : 2
     * object : {"discoverNum":0,"rectifyNum":1,"acceptNum":1,"percent":35,"accomplish":100,"everydayNum":0,"inspectNum":100,"testNum":100,"examNum":0,"eduvTaskNum":0,"trainNum":1,"mettingNum":1}
     */

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {
        /**
         * discoverNum : 0
         * rectifyNum : 1
         * acceptNum : 1
         * percent : 35
         * accomplish : 100
         * everydayNum : 0
         * inspectNum : 100
         * testNum : 100
         * examNum : 0
         * eduvTaskNum : 0
         * trainNum : 1
         * mettingNum : 1
         */

        public int discoverNum;
        public int rectifyNum;
        public int acceptNum;
        /**
         * A plain int with no range check here, so nothing stops it going below 0 or above 100.
         */
        public int percent;
        public int accomplish;
        public int everydayNum;
        public int inspectNum;
        public int testNum;
        public int examNum;
        public int eduvTaskNum;
        public int trainNum;
        public int mettingNum;
    }
}
