/*
 * Wraps a status code, a message and a list of entries, each holding an id, a zyId, a date and a
 * message.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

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
