/*
 * Holds one page of safety-training items. ObjectBean carries the paging state of that page and
 * its list of ListBean items, each with title, category, content, creator, teacher, scores and
 * learning flags. The attendance record declares the same paging field set, but each reply defines
 * its own nested classes.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

/**
 * 安全培训-查看列表
 */

public class SafeTrainRecord {

    /**
     * code : 1
     * message : 成功
     * object : {"endRow":2,"hasNextPage":false,"hasPreviousPage":false,"isFirstPage":true,"isLastPage":true,"list":[{"category":1,"content":"内容","createId":4,"createName":"张三","createTime":"2020-06-05 17:36:00","enterId":1,"id":4,"isDeleted":null,"isLearn":"0","mate":"资料","passScore":80,"teacher":"老师","title":"标题","totalScore":100,"traiItemQuizList":null},{"category":1,"content":"内容","createId":4,"createName":"张三","createTime":"2020-06-05 17:36:00","enterId":1,"id":4,"isDeleted":null,"isLearn":"0","mate":"资料","passScore":80,"teacher":"老师","title":"标题","totalScore":100,"traiItemQuizList":null,"userName":"张三","users":"[\"zhangsan\",\"lisi\"]"}],"navigateFirstPage":1,"navigateLastPage":1,"navigatePages":8,"navigatepageNums":[1],"nextPage":0,"pageNum":1,"pageSize":9,"pages":1,"prePage":0,"size":2,"startRow":1,"total":2}
     */

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {
        /**
         * endRow : 2
         * hasNextPage : false
         * hasPreviousPage : false
         * isFirstPage : true
         * isLastPage : true
         * list : [{"category":1,"content":"内容","createId":4,"createName":"张三","createTime":"2020-06-05 17:36:00","enterId":1,"id":4,"isDeleted":null,"isLearn":"0","mate":"资料","passScore":80,"teacher":"老师","title":"标题","totalScore":100,"traiItemQuizList":null},{"category":1,"content":"内容","createId":4,"createName":"张三","createTime":"2020-06-05 17:36:00","enterId":1,"id":4,"isDeleted":null,"isLearn":"0","mate":"资料","passScore":80,"teacher":"老师","title":"标题","totalScore":100,"traiItemQuizList":null,"userName":"张三","users":"[\"zhangsan\",\"lisi\"]"}]
         * navigateFirstPage : 1
         * navigateLastPage : 1
         * navigatePages : 8
         * navigatepageNums : [1]
         * nextPage : 0
         * pageNum : 1
         * pageSize : 9
         * pages : 1
         * prePage : 0
         * size : 2
         * startRow : 1
         * total : 2
         */

        public int endRow;
        public boolean hasNextPage;
        public boolean hasPreviousPage;
        public boolean isFirstPage;
        public boolean isLastPage;
        public int navigateFirstPage;
        public int navigateLastPage;
        /**
         * The sample has navigatePages 8, while navigatepageNums holds only [1] and pages is 1.
         * The list holds page numbers, not a count.
         */
        public int navigatePages;
        public int nextPage;
        public int pageNum;
        public int pageSize;
        public int pages;
        public int prePage;
        public int size;
        /**
         * In the sample, page 1 of size 9 holding 2 items spans startRow 1 to endRow 2.
         */
        public int startRow;
        public int total;
        /**
         * Items of this page only. The sample has size and total both 2, with a single page.
         */
        public List<ListBean> list;
        public List<Integer> navigatepageNums;


        public static class ListBean {
            /**
             * category : 1
             * content : 内容
             * createId : 4
             * createName : 张三
             * createTime : 2020-06-05 17:36:00
             * enterId : 1
             * id : 4
             * isDeleted : null
             * isLearn : 0
             * mate : 资料
             * passScore : 80.0
             * teacher : 老师
             * title : 标题
             * totalScore : 100.0
             * traiItemQuizList : null
             * userName : 张三
             * users : ["zhangsan","lisi"]
             */

            public int category;
            public String content;
            public int createId;
            public String createName;
            public String createTime;
            public int enterId;
            public int id;
            /**
             * Object because the sample only has null; the same applies to traiItemQuizList. Check
             * the runtime type before casting.
             */
            public Object isDeleted;
            /**
             * A string, so compare it with "0" or "1" rather than with ints.
             */
            public String isLearn;//（0：没有/1：已经）
            public String mate;//(1:资料  2：视频)
            /**
             * A double, so the sample's 80 and 100 arrive as 80.0 and 100.0, and comparing a score
             * with passScore needs no parsing.
             */
            public double passScore;
            public String teacher;
            public String title;
            public double totalScore;
            public Object traiItemQuizList;
            public String userName;
            /**
             * A JSON array carried inside a string. It has to be parsed again to get the
             * individual names.
             */
            public String users;
        }
    }
}
