/*
 * Holds an enterprise's waste-storage details as a list of rows with category, enterprise, storId,
 * storage time, status and weight. All fields are public, with no behaviour.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

/**
 * 企业垃圾查看详情
 */

public class RubishStorageDetailRecord {

    /**
     * code : 1
     * message : 成功
     * object : [{"cateId":18,"cateName":"废活性碳","deliverTime":"","enterpriseId":61,"guid":"","id":2,"status":1,"storId":2,"storTime":"2020-12-11 09:46","weight":0.0},{"cateId":19,"cateName":"废布袋","deliverTime":"","enterpriseId":61,"guid":"","id":3,"status":1,"storId":2,"storTime":"2020-12-11 17:02","weight":0.0}]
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
         * id : 2
         * status : 1
         * storId : 2
         * storTime : 2020-12-11 09:46
         * weight : 0.0
         */

        public int cateId;
        public String cateName;
        public String deliverTime;
        public int enterpriseId;
        public String guid;
        public int id;
        /**
         * Both sample rows carry status 1 and weight 0.0.
         */
        public int status;
        public int storId;
        public String storTime;
        /**
         * Also text here, so "0.0" and "0" are different strings even though they mean the same
         * amount. Compare after parsing.
         */
        public String weight;
    }
}
