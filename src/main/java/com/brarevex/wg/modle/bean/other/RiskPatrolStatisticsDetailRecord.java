/*
 * Response shape for a page of task rows: a code, a message and an object that wraps a list of
 * ListBean rows.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class RiskPatrolStatisticsDetailRecord {
    public int code;
    public ObjectBean object;
    public String message;

    /**
     * One row; its times and dates stay strings and are not parsed here, and the int fields read 0
     * when never filled.
     */
    public static class ListBean {
        public String inspectUserName;
        public String startTime;
        public String endTime;
        public String inspectDate;
        public int state;
        public String hiddenDangerIds;
        public int isAllReform;
        public int taskType;
        public String inspectUserId;
        public int id;
    }

    public static class ObjectBean {
        public List<ListBean> list;
    }
}
