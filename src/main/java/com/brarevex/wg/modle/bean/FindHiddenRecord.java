/*
 * Holds a status code, a message and one detailed record with two history lists, log and
 * dispatchHis. Most of the record's fields are typed Object and default to null, so reading them
 * needs a cast and a null check. The int fields default to 0, which cannot be told apart from a
 * real 0. Neither nested list type has any logic; they only hold values.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class FindHiddenRecord {

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {

        /**
         * Object-typed fields accept any value. A caller must check its runtime type before
         * casting, or the cast can throw ClassCastException.
         */
        public Object orgId;
        public int enterpriseId;
        public Object riskPointId;
        public Object riskPointName;
        public String discoverTime;
        public Object discoverUserId;
        public String discoverUserName;
        public Object discoverOrganName;
        public String dangerPosition;
        public Object longitude;
        public Object latitude;
        public String dangerName;
        public String dangerDesc;
        public String dangerPhoto;
        /**
         * An int, so a record where this was never set reads level 0.
         */
        public int dangerLevel;
        public String remark;
        public String openId;
        public Object mid;
        public Object legalPerson;
        public Object enterpriseName;
        public Object escortUserId;
        public Object escortUserName;
        public Object regArea;
        public Object zzjjName;
        public Object regStreet;
        public Object areaName;
        public Object inspectContentId;
        public Object msgs;
        public int id;
        public String source;
        public Object uuid;
        public String oldRectifyTerm;
        public int rectifyUserId;
        public String rectifyUserName;
        public String rectifyTerm;
        public Object rectifyPhoto;
        public Object rectifyMoney;
        public Object rectifyMeasure;
        public Object rectifyOrganName;
        public int rectifyState;
        public Object rectifyTime;
        public Object lossPrediction;
        public int isReport;
        public Object riskPointLevel;
        public Object riskType;
        public String meddleTime;
        public int meddleUserId;
        public String meddledDesc;
        public String meddleUserName;
        public int isDelete;
        public Object acceptTime;
        public Object acceptSign;
        public Object acceptPhoto;
        public Object acceptUserId;
        public Object acceptUserName;
        public Object auditUserId;
        public Object auditTime;
        public Object auditUserName;
        public Object auditDesc;
        public int classify;
        public int subClassify;
        public int isMonitorInspect;
        public int deptApproveState;
        public Object stateChangedReason;
        public Object destroyTime;
        /**
         * Both lists are null, not empty, until assigned.
         */
        public List<LogBean> log;
        public List<DispatchHisBean> dispatchHis;

        /**
         * Plain holder for one history entry. Its ints read 0 and its strings read null when
         * unset.
         */
        public static class LogBean {

            public int id;
            public int hiddenId;
            public int relatedUserId;
            public String relatedUserName;
            public String eventType;
            public String eventContent;
            public String eventDate;
        }

        /**
         * Plain holder for one dispatch entry. Its dates such as rectTerm and updateTime are kept
         * as unparsed strings.
         */
        public static class DispatchHisBean {

            public int id;
            public int hdId;
            public int userId;
            public int method;
            public String userName;
            public int rectUserId;
            public String rectName;
            public String rectTerm;
            public String updateTime;
        }
    }
}
