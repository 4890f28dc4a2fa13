/*
 * Holds a gas detection response: a result code, a message and a list of monitoring points, each
 * with its name, its reading and its warning threshold as strings.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

/**
 * 气体检测信息
 */
public class GasInfoBean {

    public int code;
    public String message;
    public List<ObjectBean> object;
    public static class ObjectBean {
        /**
         * pointName : 车间被
         * value : 12
         * warnValue : 100
         */

        private String pointName;
        /**
         * Reading and threshold stay strings, so any numeric comparison between them must parse
         * both first.
         */
        private String value;
        private String warnValue;

        public String getPointName() {
            return pointName;
        }

        public String getValue() {
            return value;
        }

        public String getWarnValue() {
            return warnValue;
        }

        public void setPointName(String pointName) {
            this.pointName = pointName;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setWarnValue(String warnValue) {
            this.warnValue = warnValue;
        }
    }
}
