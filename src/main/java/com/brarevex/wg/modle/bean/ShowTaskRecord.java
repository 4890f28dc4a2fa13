/*
 * Holds a result with a status code, a message and a list of XjListBean rows, each with a risk
 * point name, a state, dates and three int counters.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class ShowTaskRecord {
    public int code;
    public String message;
    public List<XjListBean> object;
    public static class XjListBean{
        public String riskPointName;
        public String state;
        public String endTime;
        public String inspectDate;
        public int taskMonth;
        public int thatDay;
        public int monthChecking;
    }

}
