package com.brarevex.wg.modle.bean;

import java.util.List;

public class RubishCompleteDetailRecord {

    public int code;
    public String message;
    public List<ObjectBean> object;

    /**
     * Has the same fields as RubishStorageDetailRecord.ObjectBean. weight holds the number as
     * sent, so fractional weights are kept.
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
