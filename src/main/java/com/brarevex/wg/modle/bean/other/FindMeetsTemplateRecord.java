/*
 * Holds one page of list items in public fields with no behavior: message and code sit beside
 * object, whose ObjectBean carries paging counters and flags alongside the ListBean entries.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class FindMeetsTemplateRecord {

    public String message;
    public ObjectBean object;
    public int code;

    public static class ObjectBean {

        /**
         * Nothing here keeps the paging fields consistent with one another or with list; each
         * holds only the value assigned to it.
         */
        public int pages;
        public int nextPage;
        public int pageNum;
        public int size;
        public int startRow;
        public int total;
        public int prePage;
        public boolean hasPreviousPage;
        public boolean isLastPage;
        public int endRow;
        public boolean hasNextPage;
        public int pageSize;
        public boolean isFirstPage;
        public int navigateFirstPage;
        public int navigatePages;
        public int navigateLastPage;
        public List<ListBean> list;
        /**
         * Elements are boxed Integers, so a null element throws NullPointerException when unboxed
         * to int.
         */
        public List<Integer> navigatepageNums;

        public static class ListBean {

            public int leaderId;
            public int id;
            public int enterpriseId;
            public int type;
            public String cycle;
            public String cycleTime;
            public String startTime;
            public String endTime;
            public int achieve;
            public int peopleCount;
            public String title;
            public String address;
            public int countId;
            /**
             * remark alone is Object, so it may hold any value; the time fields are raw Strings.
             */
            public Object remark;
            public int isDeleted;
            public int overdue;
            public int canceled;
            public int speakerId;
            public String leaderName;
            public int hours;
            public String createTime;
            public String speakerName;
        }
    }
}
