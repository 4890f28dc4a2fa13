/*
 * Holds the list of completed waste-storage entries. Each ObjectBean names a category, the
 * enterprise, a storId, the storage time, a status and a weight. The field set is the same as the
 * storage-detail record's, but the two are separate classes, so a change to one does not reach the
 * other.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

/**
 * 垃圾入库完成列表
 */

public class RubishCompleteDetailRecord {

    /**
     * code : 1
     * message : 成功
     * object : [{"cateId":18,"cateName":"废活性碳","deliverTime":"","enterpriseId":61,"guid":"","id":5,"status":2,"storId":1,"storTime":"2020-12-08 15:06","weight":12},{"cateId":18,"cateName":"废活性碳","deliverTime":"","enterpriseId":61,"guid":"","id":6,"status":2,"storId":2,"storTime":"2020-12-09 08:42","weight":16},{"cateId":18,"cateName":"废活性碳","deliverTime":"","enterpriseId":61,"guid":"","id":7,"status":2,"storId":3,"storTime":"2020-12-11 08:42","weight":20},{"cateId":19,"cateName":"废布袋","deliverTime":"","enterpriseId":61,"guid":"","id":8,"status":2,"storId":1,"storTime":"2020-12-07 08:42","weight":20},{"cateId":19,"cateName":"废布袋","deliverTime":"","enterpriseId":61,"guid":"","id":9,"status":2,"storId":2,"storTime":"2020-12-08 17:42","weight":12.6},{"cateId":19,"cateName":"废布袋","deliverTime":"","enterpriseId":61,"guid":"","id":10,"status":2,"storId":3,"storTime":"2020-12-09 17:42","weight":14}]
     */

    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean {
        /**
         * cateId : 18
         * cateName : 废活性碳
         * deliverTime :
         * enterpriseId : 61
         * guid :
         * id : 5
         * status : 2
         * storId : 1
         * storTime : 2020-12-08 15:06
         * weight : 12.0
         */

        public int cateId;
        public String cateName;
        /**
         * deliverTime and guid are empty strings in every sample row.
         */
        public String deliverTime;
        public int enterpriseId;
        public String guid;
        public int id;
        /**
         * Every sample row here has status 2, while the storage-detail sample rows have 1.
         */
        public int status;
        public int storId;
        public String storTime;
        /**
         * Held as text, e.g. "12.6", so any sum or comparison needs a parse first.
         */
        public String weight;
    }
}
