/*
 * Notice list response: object wraps entries with a title, three dates, content, an int isClose
 * and an id. id is an Integer, so it can be null when absent, while isClose reads 0.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class AppNoticeRecord {
    public int code;
    public ObjectBean object;

    public static class ObjectBean {
        public List<ListBean> list;

        public static class ListBean {
            public String title;
            public String createDate;
            public String startDate;
            public String endDate;
            public int isClose;
            public String content;
            public Integer id;
        }
    }
}
