/*
 * Holds four int totals, an Object smsTotal and a list of per-enterprise ListBean counts in public
 * fields with no behavior.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class FindNowHiddenRecord {

    public String message;
    public ObjectBean object;
    public int code;

    public static class ObjectBean {

        public int orangeHiddenTotal;
        public int redHiddenTotal;
        public int yellowHiddenTotal;
        /**
         * smsTotal and msgCount are Object, unlike the int counts beside them, so they may be null
         * or any type.
         */
        public Object smsTotal;
        public int blueHiddenTotal;
        public List<ListBean> list;

        public static class ListBean {

            public String enterpriseName;
            public int noRectifyHiddenCount;
            public int enterpriseId;
            public int yellowHiddenCount;
            public int blueHiddenCount;
            public int orangeHiddenCount;
            public Object msgCount;
            public int redHiddenCount;
            public int rectifyHiddenCount;
            public int hiddenTotal;
            /**
             * rectifyRate is a String; nothing here computes it from the other counts.
             */
            public String rectifyRate;
        }
    }
}
