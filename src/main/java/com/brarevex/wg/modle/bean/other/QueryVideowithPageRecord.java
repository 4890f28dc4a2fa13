/*
 * Paged reply whose list entries hold a video name, status, videoSize, duration, url and int id,
 * with an int pages beside the list.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class QueryVideowithPageRecord {
    public int code;
    public ObjectBean object;

    public static class ListBean {
        public String name;
        public int status;
        public String videoSize;
        public String duration;
        public String url;
        public int id;
    }

    public static class ObjectBean {
        public List<ListBean> list;
        public int pages;
    }
}
