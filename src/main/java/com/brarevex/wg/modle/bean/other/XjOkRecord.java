/*
 * Plain data holder: an int status code, a message and one nested ObjectBean payload, with no
 * behavior, so callers read and write the public fields directly.
 */
package com.brarevex.wg.modle.bean.other;

public class XjOkRecord {

    public int code;
    public String message;
    public ObjectBean object;

    /**
     * Every field is public and reads 0 or null until assigned; nothing here checks or converts
     * values, so times and dates stay as strings.
     */
    public static class ObjectBean {

        public String endTime;
        public String escortPhoto;
        public int escortUserId;
        public String escortUserName;
        public int inchargeUserId;
        public String inchargeUserName;
        public String inspectContent;
        public String inspectContentPhoto;
        public String inspectData;
        public String inspectResult;
        public String inspectResultPhoto;
        public String inspectSituation;
        public String inspectType;
        public int inspectUserId;
        public String inspectUserName;
        public String inspectUserPhoto;
        public String inspectUserSign;
        public int riskPointId;
        public String riskPointName;
        public String startTime;
        public int state;
        public int taskTemplateId;
        public String accompanyUsersSign;
        public int complete;
        public String createDate;
        /**
         * A single String rather than a list, kept exactly as it was set.
         */
        public String hiddenDangerIds;
        public int id;
        public String inspectContentResult;
        public String inspectDate;
        /**
         * totalTask, complete and unComplete are independent ints; nothing here keeps them
         * consistent with each other.
         */
        public int totalTask;
        public int unComplete;
        public int enterpriseId;
        public String taskCycle;

    }
}
