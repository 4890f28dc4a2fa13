/*
 * Holds a code, a message and a list of task rows, each with ids, applicant and recipient names,
 * risk point name and level, task type, cycle and dates.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class JsMissionsRecord {

    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean {

        public int id;
        public int taskId;
        public int applicantId;
        public String applicantName;
        public String recipientName;
        public String riskPointName;
        public String riskLevel;
        public String taskType;
        public String taskCycle;
        /**
         * Dates and times are plain Strings, so any parsing or ordering is left to callers.
         */
        public String taskEndDate;
        public String startTime;
        public String endTime;
    }
}
