/*
 * Response shape for a list of rows, each with a taker name, a creation time string, an int status
 * and an id.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class RubbishStorageRecord {
    public int code;
    public ObjectBean object;
    public String message;

    public static class ObjectBean {
        public List<ListBean> list;

        public static class ListBean {
            public String takeUserName;
            public String createTime;
            public int status;
            /**
             * id is a String here, unlike the int id in RubishCompleteRecord rows.
             */
            public String id;
        }
    }
}
