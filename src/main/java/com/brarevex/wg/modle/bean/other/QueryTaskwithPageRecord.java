/*
 * Models a paged query response. object holds page metadata plus the rows of one page as ListBean
 * entries, alongside code and message. ListBean is a sibling of ObjectBean rather than nested
 * inside it, so it is referred to as QueryTaskwithPageRecord.ListBean, distinct from
 * QueryRecordwithPageRecord's ListBean. Every field is public and has no accessors, so an unset
 * int stays 0, a boolean false and a list null.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class QueryTaskwithPageRecord {


    /**
     * object : {"total":10,"list":[{"count":4,"title":"澄清企业教学学习10","createDate":"2019-12-09","videoSize":3,"expert":"","endDate":"2019-12-12","exper":"","duration":20,"remark":"11","id":2,"uid":1,"url":"","enterpriseId":180,"vid":1,"requires":1,"userName":"","createUserName":"","createUserId":17,"status":1},{"count":3,"title":"企业安全评价概述","createDate":"2019-12-09","videoSize":2,"expert":"","endDate":"2019-12-12","exper":"","duration":20,"remark":"22","id":3,"uid":9,"url":"","enterpriseId":180,"vid":3,"requires":1,"userName":"","createUserName":"","createUserId":17,"status":1},{"count":3,"title":"特种作业安全教育","createDate":"2019-12-09","videoSize":2,"expert":"","endDate":"2019-12-12","exper":"","duration":20,"remark":"33","id":4,"uid":14,"url":"","enterpriseId":180,"vid":6,"requires":1,"userName":"","createUserName":"","createUserId":17,"status":1},{"count":9,"title":"刷新罚则测试任务","createDate":"2019-12-18","videoSize":8,"expert":"","endDate":"2019-12-18","exper":"","duration":0,"remark":"","id":45,"uid":31,"url":"","enterpriseId":180,"vid":8,"requires":1,"userName":"","createUserName":"","createUserId":17,"status":1},{"count":5,"title":"任务名称","createDate":"2019-12-19","videoSize":3,"expert":"","endDate":"2019-12-19","exper":"","duration":0,"remark":"任务描述","id":48,"uid":33,"url":"","enterpriseId":180,"vid":10,"requires":1,"userName":"","createUserName":"","createUserId":17,"status":1},{"count":5,"title":"任务名称","createDate":"2019-12-19","videoSize":3,"expert":"","endDate":"2019-12-19","exper":"","duration":0,"remark":"任务描述","id":49,"uid":33,"url":"","enterpriseId":180,"vid":10,"requires":1,"userName":"","createUserName":"","createUserId":17,"status":1},{"count":2,"title":"任务名称 ","createDate":"2019-12-19","videoSize":3,"expert":"","endDate":"2019-12-19","exper":"","duration":0,"remark":"任务描述  ","id":50,"uid":27,"url":"","enterpriseId":180,"vid":2,"requires":1,"userName":"","createUserName":"","createUserId":17,"status":1},{"count":1,"title":"作业安全培训","createDate":"2019-12-19","videoSize":3,"expert":"","endDate":"2019-12-19","exper":"","duration":0,"remark":"作业","id":51,"uid":24,"url":"","enterpriseId":180,"vid":1,"requires":1,"userName":"","createUserName":"","createUserId":17,"status":1},{"count":3,"title":"皮皮虾我们走","createDate":"2019-12-20","videoSize":3,"expert":"","endDate":"2019-12-25","exper":"","duration":30,"remark":"一只变异鸡\u2026\u2026\u2026\u2026\u2026\u2026","id":54,"uid":5,"url":"","enterpriseId":180,"vid":3,"requires":1,"userName":"","createUserName":"","createUserId":17,"status":1},{"count":1,"title":"作业安全培训","createDate":"2019-12-21","videoSize":3,"expert":"","endDate":"2019-12-21","exper":"","duration":0,"remark":"作业","id":57,"uid":24,"url":"","enterpriseId":180,"vid":1,"requires":1,"userName":"","createUserName":"","createUserId":17,"status":1}],"pageNum":1,"endRow":10,"prePage":0,"size":10,"isLastPage":false,"startRow":1,"nextPage":2,"pageSize":10,"hasNextPage":true,"isFirstPage":true,"pages":1,"navigateFirstPage":1,"hasPreviousPage":false,"navigateLastPage":1,"navigatePages":8,"navigatepageNums":[1]}
     * code : 0
     * message : 查询任务成功。
     */

    public ObjectBean object;
    public int code;
    public String message;

    public static class ObjectBean {
        /**
         * total : 10
         * pageNum : 1
         * endRow : 10
         * prePage : 0
         * size : 10
         * isLastPage : false
         * startRow : 1
         * nextPage : 2
         * pageSize : 10
         * hasNextPage : true
         * isFirstPage : true
         * pages : 1
         * navigateFirstPage : 1
         * hasPreviousPage : false
         * navigateLastPage : 1
         * navigatePages : 8
         * navigatepageNums : [1]
         */

        public int total;
        /**
         * Page numbers start at 1 in the sample: pageNum is 1, prePage 0 and nextPage 2, with
         * isFirstPage true and hasPreviousPage false.
         */
        public int pageNum;
        /**
         * With startRow 1 and endRow 10, the page spans endRow - startRow + 1 = 10 rows, which
         * matches size 10 in the sample.
         */
        public int endRow;
        public int prePage;
        /**
         * Counts the rows on this page. The sample's list has 10 entries and size is 10, while
         * pageSize is a separate field that is also 10 there.
         */
        public int size;
        public boolean isLastPage;
        public int startRow;
        public int nextPage;
        public int pageSize;
        public boolean hasNextPage;
        public boolean isFirstPage;
        public int pages;
        public int navigateFirstPage;
        public boolean hasPreviousPage;
        public int navigateLastPage;
        /**
         * In the sample navigatePages is 8, while navigatepageNums holds the single value 1, equal
         * to navigateFirstPage and navigateLastPage.
         */
        public int navigatePages;
        /**
         * Rows of this page. Nothing here checks them against size or pageSize.
         */
        public List<ListBean> list;
        public List<Integer> navigatepageNums;
    }

    /**
     * One row. It has no accessors, so every value is set and read directly.
     */
    public static class ListBean {
        /**
         * count : 4
         * title : 澄清企业教学学习10
         * createDate : 2019-12-09
         * videoSize : 3
         * expert :
         * endDate : 2019-12-12
         * exper :
         * duration : 20
         * remark : 11
         * id : 2
         * uid : 1
         * url :
         * enterpriseId : 180
         * vid : 1
         * requires : 1
         * userName :
         * createUserName :
         * createUserId : 17
         * status : 1
         */

        public int count;
        public String title;
        public String createDate;
        /**
         * Not in the sample above, and stays null unless something sets it.
         */
        public String startDate;
        public int videoSize;
        public String expert;
        public String endDate;
        /**
         * exper sits beside expert, and both are empty in the sample. They are separate fields,
         * and neither is copied into the other.
         */
        public String exper;
        /**
         * Plain int. The sample has 20 or 30 for some rows and 0 for the rest.
         */
        public int duration;
        public String remark;
        public int id;
        public int uid;
        public String url;
        public int enterpriseId;
        public int vid;
        public int requires;
        public String userName;
        public String createUserName;
        public int createUserId;
        /**
         * Int code, 1 in every row of the sample.
         */
        public int status;
    }
}
