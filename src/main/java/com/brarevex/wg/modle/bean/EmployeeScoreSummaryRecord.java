/*
 * Models a paged response with a code and message at the top, then an object holding a page count
 * and a list of rows. Each row has organName and userName strings, an id, and the int fields s1 to
 * s3, r1, r2, h1 to h3, t1 to t3 and st. Nothing here computes or checks any of these values; they
 * are read as assigned.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class EmployeeScoreSummaryRecord {
    /**
     * code : 0
     * message : c
     * object : {"pages":0,"list":[{"organName":"a","userName":"b","s1":0,"s2":0,"s3":0,"r1":0,"r2":0,"id":0,"h1":0,"h2":0,"h3":0,"t1":0,"t2":0,"t3":0,"st":0}]}
     */

    public int code;
    public String message;
    /**
     * Stays null unless something assigns it, so check it before reading pages or list.
     */
    public ObjectBean object;

    public static class ObjectBean {
        /**
         * pages : 0
         * list : [{"organName":"a","userName":"b","s1":0,"s2":0,"s3":0,"r1":0,"r2":0,"id":0,"h1":0,"h2":0,"h3":0,"t1":0,"t2":0,"t3":0,"st":0}]
         */

        public int pages;
        /**
         * May be null or empty; pages is a separate count and is not derived from the size of this
         * list.
         */
        public List<ListBean> list;
    }

    /**
     * Declared beside ObjectBean rather than inside it, so it is referred to as
     * EmployeeScoreSummaryRecord.ListBean.
     */
    public static class ListBean {
        /**
         * organName : a
         * userName : b
         * s1 : 0
         * s2 : 0
         * s3 : 0
         * r1 : 0
         * r2 : 0
         * id : 0
         * h1 : 0
         * h2 : 0
         * h3 : 0
         * t1 : 0
         * t2 : 0
         * t3 : 0
         * st : 0
         */

        public String organName;
        public String userName;
        public int s1;
        public int s2;
        public int s3;
        public int r1;
        public int r2;
        public int id;
        public int h1;
        public int h2;
        public int h3;
        public int t1;
        public int t2;
        public int t3;
        public int st;
    }
}
