/*
 * Holds a response code, a message and a list of per-type counts, each with a total and an
 * in-progress number.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

/***
 * 特障统计记录列表
 */
public class TzApplyStaticsticsRecord {
    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean {
        public int countNum;
        public int types;
        public int underwayNum;
    }
}
