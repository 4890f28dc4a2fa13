/*
 * Holds a paged list of process steps: a code and a message, plus an ObjectBean with a page count
 * and a list of ListBean entries, each with applicant, approver, status and approval date.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

/**
 * 任务办理流程状态
 */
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
        public int pages;
        public List<ListBean> list;
    }
}
