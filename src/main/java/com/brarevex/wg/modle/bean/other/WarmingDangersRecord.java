/*
 * Holds an int code, a message and an ObjectBean whose pagination counters and list of ListBean
 * rows follow the sample in its comment. Every field is public and written directly, with no
 * getters, setters or checks.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class WarmingDangersRecord {
    public int code;
    public String message;
    public ObjectBean object;


    /**
     * Absent fields keep Java defaults: 0 for ints, false for booleans and null for list and
     * navigatepageNums. Code reading list must therefore handle null as well as an empty list.
     */
    public static class ObjectBean {
        /**
         * total : 0
         * list : []
         * pageNum : 0
         * pageSize : 15
         * size : 0
         * startRow : 0
         * endRow : 0
         * pages : 0
         * prePage : 0
         * nextPage : 0
         * isFirstPage : false
         * isLastPage : false
         * hasPreviousPage : false
         * hasNextPage : false
         * navigatePages : 8
         * navigateFirstPage : 0
         * navigateLastPage : 0
         * navigatepageNums : []
         */

        public int total;
        public int pageNum;
        public int pageSize;
        public int size;
        public int startRow;
        public int endRow;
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
        public List<ListBean> list;
        public List<Integer> navigatepageNums;

    }

    /**
     * A static nested class of the outer record, not of ObjectBean, although ObjectBean.list is
     * what holds it.
     */
    public static class ListBean {

        public int id;
        public int msgType;
        public int sendUserId; //发送人ID
        public String sendUserName; //发送人姓名
        public String receiver; //接收人
        public String sendTime; //发送时间
        public String organName; //机构名称
        public String recipientMobile;//接受人或机构联系电话

        public int hiddenId; //隐患id
        public String enterpriseName; //企业名称
        public String regMainIndustriesMax;

        public int recipientId;//接收人id
        public String recipientDetail;//接受人或机构详情
    }
}
