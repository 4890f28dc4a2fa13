/*
 * Models a paged list response: a code and message, then an object carrying paging counters and
 * flags, the rows of the current page, and the page numbers for a navigator. Each row describes
 * one person with contact and experience fields, province and city codes each paired with a name,
 * and a creation date string. All values are kept as assigned; nothing here computes paging or
 * checks that the counters agree with each other or with the list.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class ExpertRecord {

    /**
     * code : 0
     * message : a
     * object : {"pageNum":1,"pageSize":10,"size":1,"startRow":1,"endRow":1,"total":1,"pages":1,"list":[{"id":47,"name":"张三","businessScope":"管理","education":"本科","position":"科长","phone":"13800000000","workingYears":9,"serviceProvince":"110000","serviceProvinceName":"北京市","serviceCity":"110100","serviceCityName":"市辖区","goodScope":"数量错","createTime":"2018-01-08","dealType":null}],"prePage":0,"nextPage":1,"isFirstPage":true,"isLastPage":true,"hasPreviousPage":false,"hasNextPage":false,"navigatePages":8,"navigateFirstPage":1,"navigateLastPage":1,"navigatepageNums":[1]}
     */

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {
        /**
         * pageNum : 1.0
         * pageSize : 10.0
         * size : 1
         * startRow : 1
         * endRow : 1
         * total : 1
         * pages : 1
         * list : [{"id":47,"name":"张三","businessScope":"管理","education":"本科","position":"科长","phone":"13800000000","workingYears":9,"serviceProvince":"110000","serviceProvinceName":"北京市","serviceCity":"110100","serviceCityName":"市辖区","goodScope":"数量错","createTime":"2018-01-08","dealType":null}]
         * prePage : 0
         * nextPage : 1
         * isFirstPage : true
         * isLastPage : true
         * hasPreviousPage : false
         * hasNextPage : false
         * navigatePages : 8
         * navigateFirstPage : 1
         * navigateLastPage : 1
         * navigatepageNums : [1]
         */

        public int pageNum;
        public int pageSize;
        public int size;
        public int startRow;
        public int endRow;
        /**
         * Nothing here checks this against pageSize or pages; in the sample, total 1 with pageSize
         * 10 gives pages 1.
         */
        public int total;
        public int pages;
        public int prePage;
        public int nextPage;
        public boolean isFirstPage;
        public boolean isLastPage;
        public boolean hasPreviousPage;
        public boolean hasNextPage;
        public int navigatePages;
        public int navigateFirstPage;
        public int navigateLastPage;
        /**
         * Rows of the current page only; may be null if never assigned, so check before iterating.
         */
        public List<ListBean> list;
        /**
         * Boxed Integers, so unboxing a null entry would throw NullPointerException.
         */
        public List<Integer> navigatepageNums;

        /**
         * Nested inside ObjectBean, so its full name is ExpertRecord.ObjectBean.ListBean.
         */
        public static class ListBean {
            /**
             * id : 47
             * name : 张三
             * businessScope : 管理
             * education : 本科
             * position : 科长
             * phone : 13800000000
             * workingYears : 9
             * serviceProvince : 110000
             * serviceProvinceName : 北京市
             * serviceCity : 110100
             * serviceCityName : 市辖区
             * goodScope : 数量错
             * createTime : 2018-01-08
             * dealType : null
             */

            public int id;
            public String name;
            public String businessScope;
            public String education;
            public String position;
            public String phone;
            public int workingYears;
            /**
             * Province and city are held as code strings beside separate name strings, so a code
             * and its name can only be kept consistent by whoever assigns them.
             */
            public String serviceProvince;
            public String serviceProvinceName;
            public String serviceCity;
            public String serviceCityName;
            public String goodScope;
            /**
             * A date string; no parsing or format check happens here.
             */
            public String createTime;
            /**
             * Declared as Object because the sample value is null, which leaves its real type
             * open; check the runtime type before casting.
             */
            public Object dealType;
        }
    }
}
