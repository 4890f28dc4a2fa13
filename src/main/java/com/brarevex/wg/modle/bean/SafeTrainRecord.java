/*
 * Holds a status code, a message and one paged result whose ObjectBean carries page numbers,
 * sizes, row bounds and navigation flags next to a list of ListBean rows. The fields are public
 * with no methods, so nothing here keeps the paging values consistent with the list.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class SafeTrainRecord {

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {

        public int total;
        public int pageNum;
        public int pageSize;
        public int size;
        public int startRow;
        public int endRow;
        public int pages;
        public int prePage;
        public int nextPage;
        /**
         * The boolean paging flags are stored on their own; nothing here derives them from pageNum
         * or pages.
         */
        public boolean isFirstPage;
        public boolean isLastPage;
        public boolean hasPreviousPage;
        public boolean hasNextPage;
        public int navigatePages;
        public int navigateFirstPage;
        public int navigateLastPage;
        public List<ListBean> list;
        public List<Integer> navigatepageNums;

        public static class ListBean {

            public int id;
            /**
             * passScore and totalScore are doubles, so fractional scores are kept; isDeleted and
             * traiItemQuizList are Object and need a type check before use.
             */
            public double passScore;
            public Object isDeleted;
            public double totalScore;
            public int enterId;
            public int category;
            public String title;
            public String createName;
            public String content;
            public String mate;
            public String createTime;
            public String isLearn;
            public int createId;
            public Object traiItemQuizList;
            public String users;
            public String teacher;
            public String userName;
        }
    }
}
