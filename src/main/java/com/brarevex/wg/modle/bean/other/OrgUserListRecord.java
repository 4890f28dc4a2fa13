/*
 * Paged reply whose list entries carry just a userName, with an int pages beside the list.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class OrgUserListRecord {
    public int code;
    public ObjectBean object;

    public static class ListBean {
        public String userName;
    }

    public static class ObjectBean {
        public List<ListBean> list;
        public int pages;
    }
}
