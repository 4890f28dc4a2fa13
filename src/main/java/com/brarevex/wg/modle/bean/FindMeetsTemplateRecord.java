/*
 * Holds a status code, a message and one page of meeting entries. ObjectBean carries the paging
 * figures, such as total, pages, pageNum, startRow and endRow, next to the rows in list. Nothing
 * in this class checks that the figures agree with list.size() or with each other. Each row in
 * ListBean is a plain holder whose times are unparsed strings.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class FindMeetsTemplateRecord {

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {

        /**
         * Each paging figure is a primitive, so one absent from the source reads 0 or false.
         */
        public int total;
        public int pageSize;
        public int size;
        public int navigatePages;
        public int pages;
        public int pageNum;
        public boolean isLastPage;
        public boolean isFirstPage;
        public int navigateFirstPage;
        public int navigateLastPage;
        public int startRow;
        public int endRow;
        public int prePage;
        public int nextPage;
        public boolean hasPreviousPage;
        public boolean hasNextPage;
        public List<ListBean> list;
        /**
         * A list of boxed Integer, so single elements can be null, and unboxing a null element
         * throws.
         */
        public List<Integer> navigatepageNums;

        /**
         * Plain holder for one row. remark is typed Object, while the other text fields are
         * String.
         */
        public static class ListBean {

            public int leaderId;
            public String leaderName;
            public int speakerId;
            public String speakerName;
            public String address;
            public String startTime;
            public String endTime;
            public int achieve;
            public int overdue;
            public int peopleCount;
            public int countId;
            public int hours;
            public String cycle;
            public String cycleTime;
            public int canceled;
            public String createTime;
            public int id;
            public int enterpriseId;
            public int type;
            public int isDeleted;
            public String title;
            public Object remark;
        }
    }
}
