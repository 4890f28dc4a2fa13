package com.brarevex.wg.modle.bean.other;

import java.util.List;

/**
 * 企业-垃圾出库-上传
 */

public class RubbishDeliverBean {


    /**
     * acceptSign : string
     * acceptUserName : string
     * acceptUserPhone : string
     * createTime : 2021-03-16T02:35:59.478Z
     * enterpriseId : 0
     * id : 0
     * takeSign : string
     * takeUserId : 0
     * takeUserName : string
     * thslDeliverItemList : [{"deliverId":0,"id":0,"itemId":0}]
     */

    public String acceptSign;
    public String acceptUserName;
    public String acceptUserPhone;
    /**
     * Sent as an ISO-8601 UTC string such as 2021-03-16T02:35:59.478Z, not as a date object.
     */
    public String createTime;
    public int enterpriseId;
    public int id;
    public String takeSign;
    public int takeUserId;
    public String takeUserName;
    /**
     * Each entry pairs a deliverId with an itemId. Every field is an int, so unset ones go out as
     * 0.
     */
    public List<ThslDeliverItem> thslDeliverItemList;

    public static class ThslDeliverItem {
        /**
         * deliverId : 0
         * id : 0
         * itemId : 0
         */

        public int deliverId;
        public int id;
        public int itemId;
    }
}
