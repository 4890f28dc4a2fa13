/*
 * Holds a status code, a message and one page: a list of TZyApplyPageInfoRecord.ListBean rows and
 * the page count.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class SearchByZyApplywithPageRecord {
    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {
        public List<TZyApplyPageInfoRecord.ListBean> list;
        public int pages;
    }
}
