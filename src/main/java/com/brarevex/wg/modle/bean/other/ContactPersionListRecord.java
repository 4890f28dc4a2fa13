/*
 * List response shaped like the confirmed-case list, but each entry has isolationSites where that
 * one has confirmDate. age and id are Strings, and status is an int that reads 0 when absent.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class ContactPersionListRecord {
    public int code;
    public ObjectBean object;
    public String message;

    public static class ObjectBean {
        public List<ListBean> list;

        public static class ListBean {
            public String pname;
            public String sex;
            public String age;
            public String addr;
            public String isolationSites;
            public String contactHis;
            public int status;
            public String id;
        }
    }
}
