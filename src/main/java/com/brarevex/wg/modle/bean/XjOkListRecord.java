/*
 * Models a response made of an int code, a message and a list of ObjectBean entries. Each entry
 * carries its own task counts, timing strings, photo strings and paired id and name fields for
 * several users, all as public fields with no logic.
 */
package com.brarevex.wg.modle.bean;

import java.util.ArrayList;
import java.util.List;

public class XjOkListRecord {

    public int code;
    public String message;
    public List<ObjectBean> object;



    public static class ObjectBean {


        public int id;
        public String riskPointName;
        public String taskCycle;
        public String inspectType;
        public String startTime;
        public String endTime;
        /**
         * totalTask, complete and unComplete are independent ints, and nothing in this class keeps
         * complete plus unComplete equal to totalTask.
         */
        public int totalTask;
        public int complete;
        public int unComplete;
        public String createDate;
        public String inspectContent;
        public String inspectContentResult;
        public String inspectSituation;
        public String inspectResult;
        public String inspectDate;
        public String inspectContentPhoto;
        public String inspectResultPhoto;
        public int taskTemplateId;
        public int inspectUserId;
        public int riskPointId;
        public String inspectUserName;
        public int escortUserId;
        public String escortUserName;
        public int inchargeUserId;
        public String inchargeUserName;
        public int state;
        /**
         * Here hiddenDangerIds is a list of strings, while XjOkRecord.ObjectBean keeps it as one
         * String, so entries of the two beans cannot be copied field for field.
         */
        public ArrayList<String> hiddenDangerIds;
        public int enterpriseId;
    }
}
