/*
 * Reply whose object lists entries with complName, an int status, respDeptName, respUserName,
 * complDate, opinion and a String id. All are public fields read directly.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class FindDisputesRecord {
    public int code;
    public ObjectBean object;
    public String message;

    public static class ObjectBean {
        public List<ListBean> list;

        public static class ListBean {
            public String complName;
            public int status;
            public String respDeptName;
            public String respUserName;
            public String complDate;
            public String opinion;
            public String id;
        }
    }
}
