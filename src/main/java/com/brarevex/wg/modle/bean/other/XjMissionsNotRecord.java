/*
 * Holds an int code, a message and a List of XjMissionsRecord.XjListBean rows. It also declares
 * ObjectBean and ListBean as plain public-field holders shaped like the sample in the comment.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

/**
 * 未完成巡检
 */

public class XjMissionsNotRecord {

    /**
     * code : 1
     * message : success
     * object : {"list":[{"endTime":"2019-09-20","id":2718,"riskPointId":6,"riskPointName":"1号回转窑","startTime":"2019-09-18","state":1,"taskCycle":"每次"},{"endTime":"2019-09-20","id":2724,"riskPointId":10,"riskPointName":"危化品仓库","startTime":"2019-09-18","state":1,"taskCycle":"每次"}],"pages":1,"size":2}
     */

    public int code;
    public String message;

    public List<XjMissionsRecord.XjListBean> object;

    /**
     * Groups a page count, a size and a List of ListBean rows. Unset ints stay 0 and the list
     * stays null.
     */
    public static class ObjectBean {
        /**
         * list : [{"endTime":"2019-09-20","id":2718,"riskPointId":6,"riskPointName":"1号回转窑","startTime":"2019-09-18","state":1,"taskCycle":"每次"},{"endTime":"2019-09-20","id":2724,"riskPointId":10,"riskPointName":"危化品仓库","startTime":"2019-09-18","state":1,"taskCycle":"每次"}]
         * pages : 1
         * size : 2
         */

        public int pages;
        public int size;
        public List<ListBean> list;


    }

    /**
     * endTime and startTime are Strings, like the sample's yyyy-MM-dd values, and are not parsed.
     * state is a bare int.
     */
    public static class ListBean {
        /**
         * endTime : 2019-09-20
         * id : 2718
         * riskPointId : 6
         * riskPointName : 1号回转窑
         * startTime : 2019-09-18
         * state : 1
         * taskCycle : 每次
         */

        public String endTime;
        public int id;
        public int riskPointId;
        public String riskPointName;
        public String startTime;
        public int state;
        public String taskCycle;
    }
}
