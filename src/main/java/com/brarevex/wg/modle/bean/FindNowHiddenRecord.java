/*
 * Holds a status code, a message and one summary made of four colour totals, an Object-typed
 * smsTotal and a per-enterprise list. In both levels the counts are ints that read 0 when unset.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class FindNowHiddenRecord {

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {

        public int blueHiddenTotal;
        public int redHiddenTotal;
        public int yellowHiddenTotal;
        public int orangeHiddenTotal;
        public Object smsTotal;
        public List<ListBean> list;

        /**
         * Plain holder for one enterprise row. rectifyRate is a String and msgCount is typed
         * Object, so neither can be used as a number without conversion.
         */
        public static class ListBean {

            public int enterpriseId;
            public String enterpriseName;
            public int hiddenTotal;
            public int rectifyHiddenCount;
            public String rectifyRate;
            public int blueHiddenCount;
            public int yellowHiddenCount;
            public int orangeHiddenCount;
            public int redHiddenCount;
            public int noRectifyHiddenCount;
            public Object msgCount;
        }
    }
}
