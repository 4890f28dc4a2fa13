/*
 * Models a response whose object is a single ObjectBean rather than a list. The bean repeats most
 * fields of XjOkListRecord.ObjectBean and adds string fields for escort, user and accompany photos
 * or signatures.
 */
package com.brarevex.wg.modle.bean;

public class XjOkRecord {

    public int code;
    public String message;
    /**
     * A single bean, not a list, so code that reads XjOkListRecord entries cannot be reused here
     * unchanged.
     */
    public ObjectBean object;


    public static class ObjectBean {


        public int id;
        public String riskPointName;
        public String taskCycle;
        public String inspectType;
        public String startTime;
        public String endTime;
        public int totalTask;
        public int complete;
        public int unComplete;
        public String createDate;
        public String inspectContent;
        public String inspectContentResult;
        public String inspectSituation;
        public String inspectResult;
        public String inspectData;
        public String inspectDate;
        public String inspectContentPhoto;
        public String inspectResultPhoto;
        public int taskTemplateId;
        public int inspectUserId;
        public int riskPointId;
        public String inspectUserName;
        public String escortPhoto;
        public String inspectUserPhoto;
        public int escortUserId;
        public String escortUserName;
        public int inchargeUserId;
        public String inspectUserSign;
        public String inchargeUserName;
        public int state;
        /**
         * Kept as one String here, unlike the ArrayList in XjOkListRecord.ObjectBean.
         */
        public String hiddenDangerIds;
        public int enterpriseId;
        public String accompanyUsersSign;
    }
}
