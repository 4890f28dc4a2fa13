/*
 * Holds one detailed record in public fields with no behavior: message and code sit beside object,
 * whose ObjectBean carries descriptive strings, int state and flag fields, many Object-typed
 * fields, and two nested lists of dispatch entries and log entries. No method reads or checks any
 * value; each field holds only what is assigned to it.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class FindHiddenRecord {

    public String message;
    public ObjectBean object;
    public int code;

    public static class ObjectBean {

        public String source;
        /**
         * Fields typed Object accept any value, including null, so code that reads one as a date,
         * number or string must test its runtime type first.
         */
        public Object acceptTime;
        /**
         * Times and dates are kept as raw Strings; nothing here parses or validates their format.
         */
        public String meddleTime;
        public Object auditDesc;
        public Object areaName;
        /**
         * An int field left unset reads 0, which cannot be told apart from a real zero, whereas an
         * unset Object or String field reads null.
         */
        public int enterpriseId;
        public String dangerDesc;
        public int deptApproveState;
        public String dangerPosition;
        public String oldRectifyTerm;
        public Object auditTime;
        public String meddledDesc;
        public Object mid;
        public int isMonitorInspect;
        public Object acceptUserId;
        public String dangerName;
        public Object discoverOrganName;
        public int rectifyUserId;
        public Object zzjjName;
        public String dangerPhoto;
        public int isDelete;
        public Object inspectContentId;
        public Object rectifyOrganName;
        public String discoverTime;
        public String remark;
        public Object msgs;
        public Object rectifyTime;
        public Object rectifyMeasure;
        public String rectifyUserName;
        public Object riskPointId;
        public Object regStreet;
        public int rectifyState;
        public int dangerLevel;
        public String discoverUserName;
        public int classify;
        public Object auditUserName;
        public int isReport;
        public Object discoverUserId;
        public int subClassify;
        public Object orgId;
        public Object rectifyMoney;
        public Object escortUserId;
        public Object acceptUserName;
        public Object auditUserId;
        public Object stateChangedReason;
        public int id;
        public String meddleUserName;
        public Object regArea;
        public String rectifyTerm;
        public Object escortUserName;
        public Object destroyTime;
        public int meddleUserId;
        public Object enterpriseName;
        public Object lossPrediction;
        public Object acceptPhoto;
        public Object longitude;
        public String openId;
        public Object rectifyPhoto;
        public Object acceptSign;
        public Object latitude;
        public Object riskPointLevel;
        public Object legalPerson;
        public Object uuid;
        public Object riskType;
        public Object riskPointName;
        /**
         * Either list may be null as well as empty; nothing here creates them.
         */
        public List<DispatchHisBean> dispatchHis;
        public List<LogBean> log;

        public static class DispatchHisBean {
            public int id;
            public int userId;
            public int method;
            public int rectUserId;
            public String userName;
            public String updateTime;
            public String rectName;
            public String rectTerm;
            /**
             * No reference ties this entry to the enclosing ObjectBean; hdId is a plain int.
             */
            public int hdId;
        }

        public static class LogBean {

            public String eventDate;
            public String eventType;
            public int relatedUserId;
            public String relatedUserName;
            public String eventContent;
            public int hiddenId;
            public int id;
        }
    }
}
