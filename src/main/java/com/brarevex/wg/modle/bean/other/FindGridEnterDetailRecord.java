/*
 * Holds one detail record in public fields with no behavior: message and code sit beside object,
 * whose ObjectBean carries grid levels, counts and a list of ListBean user entries.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class FindGridEnterDetailRecord {

    public String message;
    public ObjectBean object;
    public int code;

    public static class ObjectBean {

        public int firstLevelGrid;
        /**
         * dispatcher is typed Object, so it may be null or any type, and must be type-checked
         * before use.
         */
        public Object dispatcher;
        public int thirdLevelGrid;
        public int secondLevelGrid;
        public int fourthLevelGrid;
        public String enterpriseName;
        public int hiddenOverHidden;
        public int hiddenNoRectify;
        public int hiddenCount;
        public String shortName;
        public int hiddenUpByGrid;
        public int hiddenUpByPeople;
        public int hiddenRectify;
        public int hiddenNoDispatch;
        public int hiddenAccept;
        public int hiddenDispatch;
        /**
         * May be null as well as empty; nothing here creates the list.
         */
        public List<ListBean> list;

        public static class ListBean {

            public int userId;
            public String userName;
            public String userPhone;
        }
    }
}
