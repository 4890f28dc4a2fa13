package com.brarevex.wg.modle.bean.other;

/**
 * 任务统计数
 */
public class CountNumberRecord {

    /**
     * code : 0
     * object : {"yrwxq":3,"dqwc":0,"dqrw":0}
     * message : 成功
     */

    public int code;
    public ObjectBean object;
    public String message;

    public static class ObjectBean {
        /**
         * yrwxq : 3
         * dqwc : 0
         * dqrw : 0
         */

        public int yrwxq;
        public int dqwc;
        public int dqrw;
    }
}
