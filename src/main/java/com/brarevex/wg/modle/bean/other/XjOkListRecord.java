/*
 * Holds an int code, a message and a List of ObjectBean rows, each a flat set of public String and
 * int fields with no accessors or logic.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡检 已完成列表
 */

public class XjOkListRecord {

    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean {

        public String createDate;
        public String endTime;
        public int enterpriseId;
        public int escortUserId;
        public String escortUserName;
        /**
         * Here hiddenDangerIds is an ArrayList of Strings, unlike XjListBean, where it is one
         * String. It stays null when unset.
         */
        public ArrayList<String> hiddenDangerIds;
        public int id;
        public int inchargeUserId;
        public String inchargeUserName;
        public String inspectContent;
        public String inspectContentPhoto;
        public String inspectContentResult;
        public String inspectDate;
        public String inspectResult;
        public String inspectResultPhoto;
        public String inspectSituation;
        public String inspectType;
        public int inspectUserId;
        public String inspectUserName;
        public int riskPointId;
        public String riskPointName;
        public String startTime;
        public int state;
        public String taskCycle;
        public int taskTemplateId;
        /**
         * totalTask, unComplete and complete are independent ints, and nothing here keeps them
         * consistent with each other.
         */
        public int totalTask;
        public int unComplete;
        public int complete;
    }
}
