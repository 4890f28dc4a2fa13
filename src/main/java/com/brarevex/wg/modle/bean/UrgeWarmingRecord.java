/*
 * Response for a paged list of records, each with sender, recipient and send-time fields, wrapped
 * with a status code and message.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class UrgeWarmingRecord {

    public ObjectBean object;
    public int code;
    public String message;

    public static class ObjectBean {

        /**
         * Paging metadata taken as received; nothing here computes it, so the flags and page
         * numbers hold whatever the response carried, and list holds the current page's rows.
         */
        public int pageSize;
        public int prePage;
        public boolean isFirstPage;
        public int endRow;
        public int startRow;
        public int pages;
        public boolean isLastPage;
        public int pageNum;
        public int size;
        public int nextPage;
        public int total;
        public boolean hasNextPage;
        public int navigatePages;
        public boolean hasPreviousPage;
        public int navigateLastPage;
        public int navigateFirstPage;
        public List<ListBean> list;
        public List<Integer> navigatepageNums;
    }

    /**
     * One row of the page; ids are ints while sendTime is an unparsed string.
     */
    public static class ListBean {

        public String enterpriseName;
        public String recipientMobile;
        public int msgType;
        public String recipientDetail;
        public String sendTime;
        public int id;
        public int hiddenId;
        public int recipientId;
        public String regMainIndustriesMax;
        public int sendUserId;
        public String sendUserName;
        public String receiver;
        public String organName;

    }
}
