/*
 * Holds a code, a message and a list of log entries, each with a date String, an id, a message and
 * a zyId.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

/**
 * 双控体系
 */
public class SelectLogRecord {

    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean {
        public String createDate;
        public int id;
        public String message;
        public int zyId;
    }
}
