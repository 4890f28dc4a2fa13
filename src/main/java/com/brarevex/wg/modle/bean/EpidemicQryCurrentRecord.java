package com.brarevex.wg.modle.bean;

public class EpidemicQryCurrentRecord {
    /**
     * code : 0
     * message : c
     * object : {"dead":0,"deadBef":0,"ok":0,"okBef":0,"susp":0,"suspBef":0,"serious":0,"seriousBef":0,"enterpriseId":0,"applyDate":"a","areaCode":"b","id":0,"fix":0,"fixBef":0,"createDate":"b","updateDate":"e"}
     */

    public int code;
    public String message;
    /**
     * object stays null until assigned, so check it before reading any of the figures below.
     */
    public ObjectBean object;

    public static class ObjectBean {
        /**
         * dead : 0
         * deadBef : 0
         * ok : 0
         * okBef : 0
         * susp : 0
         * suspBef : 0
         * serious : 0
         * seriousBef : 0
         * enterpriseId : 0
         * applyDate : a
         * areaCode : b
         * id : 0
         * fix : 0
         * fixBef : 0
         * createDate : b
         * updateDate : e
         */

        public int dead;
        /**
         * Each figure has a ...Bef partner: dead/deadBef, ok/okBef, susp/suspBef,
         * serious/seriousBef, fix/fixBef. Keep each pair together.
         */
        public int deadBef;
        public int ok;
        public int okBef;
        public int susp;
        public int suspBef;
        public int serious;
        public int seriousBef;
        public int enterpriseId;
        /**
         * applyDate, createDate and updateDate are plain strings, held unparsed.
         */
        public String applyDate;
        public String areaCode;
        public int id;
        public int fix;
        public int fixBef;
        public String createDate;
        public String updateDate;
    }
}
