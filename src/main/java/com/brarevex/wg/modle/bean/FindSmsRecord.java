/*
 * Holds a status code, a message and one page of message entries. ObjectBean carries paging
 * figures next to list, and the class does not check them against each other. Each ListBean row
 * mixes typed fields with Object-typed ones, which read null when unset.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class FindSmsRecord {

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {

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
         * Boxed Integer elements, so a null element throws when unboxed.
         */
        public List<Integer> navigatepageNums;

        public static class ListBean {

            public int enterpriseId;
            public String enterpriseName;
            /**
             * sendUserId and sendUserName are typed Object, so their runtime type must be checked
             * before casting.
             */
            public Object sendUserId;
            public Object sendUserName;
            public int recipientId;
            public String recipientDetail;
            public String recipientMobile;
            public String receiver;
            public int sendState;
            public String sendTime;
            public int msgType;
            /**
             * createTime is typed Object while sendTime is a String, so the two are read
             * differently.
             */
            public Object createTime;
            public int hiddenId;
            public Object note;
            public int id;
        }
    }
}
