/*
 * Holds a code, a message and a list of ObjectBean rows. Each row pairs applicant, recipient and
 * risk point names with task ids, and keeps its dates and times as Strings.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class JsMissionsRecord {

    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean {

        public String applicantName;
        public String taskCycle;
        public String taskEndDate;
        /**
         * id and taskId are separate ints, each 0 when absent.
         */
        public int id;
        public int taskId;
        public String recipientName;
        public String riskPointName;
        public String riskLevel;
        public int applicantId;
        public String endTime;
        public String taskType;
        public String startTime;

    }
}
