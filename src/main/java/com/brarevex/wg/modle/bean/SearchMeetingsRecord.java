/*
 * Holds a status code, a message and one page: a list of MeetingsRecord.ObjectBean items and the
 * page count.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class SearchMeetingsRecord {
    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {
        public List<MeetingsRecord.ObjectBean> list;
        public int pages;
    }

}
