/*
 * Holds a status code, a message and one enterprise summary made of counters and a list of users.
 * Every counter is a primitive int, so one never assigned reads 0. dispatcher is typed Object and
 * reads null until something is assigned to it.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class FindGridEnterDetailRecord {

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {

        public String shortName;
        public Object dispatcher;
        public int secondLevelGrid;
        public int thirdLevelGrid;
        public int firstLevelGrid;
        public int fourthLevelGrid;
        public int hiddenAccept;
        public int hiddenNoDispatch;
        public int hiddenDispatch;
        public int hiddenNoRectify;
        public int hiddenRectify;
        public int hiddenOverHidden;
        public int hiddenCount;
        public int hiddenUpByGrid;
        public int hiddenUpByPeople;
        public String enterpriseName;
        /**
         * Stays null, not empty, when nothing assigns it.
         */
        public List<ListBean> list;

        public static class ListBean {

            public int userId;
            public String userPhone;
            public String userName;
        }
    }
}
