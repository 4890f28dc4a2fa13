/*
 * Paged reply: object holds an int pages and a list of answer entries. Each entry has a paper
 * name, title count, exam time, score, creation time and id, all Strings.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class FindAnswerRecord {
    public int code;
    public ObjectBean object;

    public static class ListBean {
        public String examPaperName;
        public String titleCount;
        public String examTime;
        public String score;
        public String createTime;
        public String id;
    }

    public static class ObjectBean {
        public List<ListBean> list;
        public int pages;
    }
}
