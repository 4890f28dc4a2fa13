/*
 * Holds a code, a message and a list of XjListBean task entries, each with date Strings, a risk
 * point name, a state and month or day numbers.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

/**
 * 安全任务-监管端
 */
public class ShowTaskRecord {

    public int code;
    public String message;
    public List<XjListBean> object;

    public static class XjListBean {
        public String endTime;
        public String inspectDate;
        public int monthChecking;
        public String riskPointName;
        public String state;
        public int taskMonth;
        public int thatDay;
    }
}
