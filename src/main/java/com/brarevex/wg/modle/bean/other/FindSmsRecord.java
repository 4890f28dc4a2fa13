/*
 * Holds one page of message records in public fields with no behavior: message and code sit beside
 * object, whose ObjectBean carries paging fields and a list of ListBean entries.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class FindSmsRecord {

    public String message;
    public ObjectBean object;
    public int code;

    public static class ObjectBean {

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
         * Boxed Integer elements; a null one throws NullPointerException if unboxed.
         */
        public List<Integer> navigatepageNums;

        public static class ListBean {

            public int enterpriseId;
            public String recipientMobile;
            public int id;
            public String recipientDetail;
            public String enterpriseName;
            /**
             * sendUserId, note, createTime and sendUserName are Object and may hold null or any
             * type, while the other fields are Strings or ints.
             */
            public Object sendUserId;
            public String sendTime;
            public int hiddenId;
            public String receiver;
            public Object note;
            public int recipientId;
            public int msgType;
            public int sendState;
            public Object createTime;
            public Object sendUserName;
        }
    }
}
