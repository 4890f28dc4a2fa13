/*
 * Wraps a status code, a message and a page object holding a list of entries with user, status,
 * sign and approveDate fields.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class SelectProcesswithPageRecord {

    public int code;
    public String message;
    public ObjectBean object;

    public static class ListBean {

        public int applyId;
        public String approveDate;
        public int id;
        public String message;
        public String sign;
        public int status;
        public int type;
        public int userId;
        public String userName;
    }

    public static class ObjectBean {

        public List<ListBean> list;
        /**
         * pages is stored as given and is not derived from the size of list.
         */
        public int pages;
    }
}
