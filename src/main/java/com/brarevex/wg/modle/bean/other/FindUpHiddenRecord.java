/*
 * Holds totals and a list of per-enterprise ListBean counts in public fields with no behavior; it
 * shares field names with FindNowHiddenRecord but types most counts as Object.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class FindUpHiddenRecord {

    public String message;
    public ObjectBean object;
    public int code;

    public static class ObjectBean {

        /**
         * Object counts may be null or any type and need a runtime check before arithmetic; only
         * smsTotal, hiddenTotal and enterpriseId are ints.
         */
        public Object redHiddenTotal;
        public Object orangeHiddenTotal;
        public Object blueHiddenTotal;
        public int smsTotal;
        public Object yellowHiddenTotal;
        public List<ListBean> list;

        public static class ListBean {

            public String enterpriseName;
            public Object rectifyHiddenCount;
            public Object orangeHiddenCount;
            public Object noRectifyHiddenCount;
            public int hiddenTotal;
            public String shortName;
            public Object yellowHiddenCount;
            public Object rectifyRate;
            public Object msgCount;
            public int enterpriseId;
            public Object redHiddenCount;
            public Object blueHiddenCount;
        }
    }
}
