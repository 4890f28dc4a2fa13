/*
 * Response shape for a list of rows, each with an accepting user name, a creation time string and
 * an int id.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class RubishCompleteRecord {
    public int code;
    public ObjectBean object;
    public String message;

    public static class ObjectBean {
        public List<ListBean> list;

        public static class ListBean {
            public String acceptUserName;
            public String createTime;
            public int id;
        }
    }
}
