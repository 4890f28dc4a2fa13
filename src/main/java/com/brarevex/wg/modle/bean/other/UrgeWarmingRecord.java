/*
 * Wraps a paged list response: a code and message beside an ObjectBean that carries paging
 * counters and the page's ListBean rows. All fields are public and there are no methods, so
 * whatever fills them sets them directly.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class UrgeWarmingRecord{

    public int code;

    public ObjectBean object;

    public String message;

    public static class ObjectBean {

        public int pages;

        public int pageNum;

        public int nextPage;

        public int size;

        public int pageSize;

        public int total;

        public boolean isLastPage;

        public boolean isFirstPage;

        public int endRow;

        public int startRow;

        public int navigateFirstPage;

        public int navigateLastPage;

        public boolean hasPreviousPage;

        public boolean hasNextPage;

        public int prePage;

        public int navigatePages;

        /**
         * navigatepageNums and list stay null if never assigned, because nothing here defaults
         * them to empty lists.
         */
        public List<Integer> navigatepageNums;

        public List<ListBean> list;
    }

    /**
     * Each ListBean row stands apart from the paging fields; page totals and row contents are not
     * cross-checked anywhere in this class.
     */
    public static class ListBean {

        public String sendTime;

        public int sendUserId;

        public String recipientDetail;

        public String sendUserName;

        public String recipientMobile;

        public String enterpriseName;

        public String regMainIndustriesMax;

        public int recipientId;

        public String organName;

        public int hiddenId;

        public int id;

        public int msgType;

        public String receiver;
    }
}
