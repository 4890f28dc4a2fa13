/*
 * Holds a status code, a message and a list of entries, each with a type and two counters.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class TzApplyStaticsticsRecord {
    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean {
        public int types;
        public int underwayNum;
        public int countNum;
    }
}
