/*
 * Models a paged query response with the same eighteen page metadata fields as
 * QueryTaskwithPageRecord.ObjectBean. Its list holds this class's ListBean rows.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class QueryRecordwithPageRecord {
    public ObjectBean object;
    public int code;
    public String message;

    public static class ObjectBean {
        public int total;
        public int pageNum;
        public int pages;
        public int pageSize;
        public int size;
        public int startRow;
        public int endRow;
        public boolean isFirstPage;
        public boolean isLastPage;
        public boolean hasPreviousPage;
        public boolean hasNextPage;
        public int prePage;
        public int nextPage;
        public int navigatePages;
        public int navigateFirstPage;
        public int navigateLastPage;
        /**
         * Page numbers are held as boxed Integers, so individual entries can be null.
         */
        public List<Integer> navigatepageNums;
        public List<ListBean> list;
    }

    /**
     * Separate from QueryTaskwithPageRecord.ListBean despite the shared simple name, so imports
     * must pick the right outer class.
     */
    public static class ListBean {
        public String createDate;
        public int duration;
        public String endDate;
        public int enterpriseId;
        public String expert;
        public int learnUserId;
        public String learnUserName;
        public String startDate;
        public int tid;
        public String title;
        public int uid;
        public int vid;
        public int vtype;
    }
}
