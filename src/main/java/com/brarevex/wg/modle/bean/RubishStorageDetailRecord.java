package com.brarevex.wg.modle.bean;

import java.util.List;

/**
 * 废物-入库详细记录
 */

public class RubishStorageDetailRecord {

    public int code;
    public String message;
    public List<ObjectBean> object;

    /**
     * The field set matches RubishCompleteDetailRecord.ObjectBean. status and storId are ints that
     * read 0 when unset. weight holds the number as sent, so fractional weights are kept.
     */
    public static class ObjectBean {

        public int id;
        public int enterpriseId;
        public int cateId;
        public String cateName;
        public String guid;
        public String weight;
        public int status;
        public int storId;
        public String storTime;
        public String deliverTime;
    }
}
