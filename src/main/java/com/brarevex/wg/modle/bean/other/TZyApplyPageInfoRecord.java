/*
 * Holds one page of application records: a code and message, then an ObjectBean with a page count
 * and a list of ListBean entries. Each ListBean carries one TZyInspectTaskBean plus lists of
 * TZyApproveBean and TZyOpersBean entries. The inspect task carries its own list of
 * HiddenDangersBean. All seven classes have public fields only, with no methods or declared
 * constructors. Whatever fills them writes the fields directly, and every unset field stays 0 or
 * null.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class TZyApplyPageInfoRecord {


    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {

        /**
         * Neither field is initialised here, so list is null rather than empty until it is set.
         */
        public int pages;
        public List<ListBean> list;


    }

    /**
     * Declared beside ObjectBean rather than inside it, so it is referenced as
     * TZyApplyPageInfoRecord.ListBean.
     */
    public static class ListBean {

        public int approveId;
        /**
         * All dates and times in this class are Strings, not date types, so any parsing,
         * comparison or formatting is left to the caller.
         */
        public String estimateEndTime;
        public String applyUserName;
        public String applyTime;
        public String endTime;
        public int status;
        public String way;
        public String reason;
        public int zystatus;
        public int process;
        public int grade;
        public String numbers;
        public int validTime;
        public int types;
        public String powerPoint;
        public String siteMonitoring;
        public String riskAssessment;
        public String height;
        public String mediumName;
        public String num;
        public String pressure;
        public String temperature;
        public String tool;
        public String devicePower;
        public String devicePipeName;
        public String blindPlateMate;
        public String place;
        public String content;
        public String startTime;
        public String coordMeg;
        public String coordSign;
        public String stuSign;
        public String timeState;
        public String applySign;
        public int id;
        public int taskId;
        public String startTimeFact;
        public String endTimeFact;
        public int continueTime;
        public int count;
        public int isApprove;
        /**
         * A single nested object, unlike tZyApprove and tZyOpers, which are lists; any of the
         * three can be null when not set.
         */
        public TZyInspectTaskBean tZyInspectTask;
        public List<TZyApproveBean> tZyApprove;
        public List<TZyOpersBean> tZyOpers;
        public int applyUserId;
        public int checkType;
        public int enterpriseId;
        public String createDate;
        public String zyDept;
        public String zyDeptRela;
        public String dangerIdent;
        public String trainSign;
        public String projectCounterpart;
        public String spec;
        public String voltage;
    }

    /**
     * zyId and enterpriseId are plain int values; the class holds no reference back to the
     * ListBean that contains it.
     */
    public static class TZyInspectTaskBean {

        public int checkType;
        public String inspectContent;
        public String inspectContentPhoto;
        public String inspectContentResult;
        public String inspectResult;
        public String inspectResultPhoto;
        public String hiddenDangerIds;
        public String inspectDate;
        public int inspectUserId;
        public int id;
        public int status;
        public String inspectUserName;
        public String endTime;
        public String startTime;
        public String createDate;
        public int enterpriseId;
        public int zyId;
        /**
         * Same null-until-set rule as the other lists: check for null before iterating.
         */
        public List<HiddenDangersBean> hiddenDangers;
    }

    /**
     * Most identifiers here are ints, but govReviewUserId is a String, so it cannot be compared
     * with the other user ids without converting it.
     */
    public static class HiddenDangersBean {

        public String acceptSign;
        public String acceptTime;
        public int acceptUserId;
        public String acceptUserName;
        public String auditDesc;
        public String auditTime;
        public int auditUserId;
        public String auditUserName;
        public int classify;
        public String dangerDesc;
        public int dangerLevel;
        public String dangerName;
        public String dangerPhoto;
        public String dangerPosition;
        public String destroyTime;
        public String discoverTime;
        public int discoverUserId;
        public String discoverUserName;
        public int enterpriseId;
        public String escortPhoto;
        public int escortUserId;
        public String escortUserName;
        public String govApproveExpert;
        public String govApproveReason;
        public int govApproveState;
        public String govApproveSupervise;
        public String govApproveTime;
        public int govApproveUserId;
        public String govApproveUserName;
        public int govContentIndex;
        public int govIsSysEnter;
        public int govRecordId;
        public String govRectifyUserPhone;
        public String govReviewDesc;
        public String govReviewSign;
        public int govReviewState;
        public String govReviewTime;
        public String govReviewUserId;
        public String govReviewUserName;
        public int id;
        public int inspectContentId;
        public int isDelete;
        public int isMonitorInspect;
        public int isReport;
        public int isUp;
        public String meddleTime;
        public int meddleUserId;
        public String meddleUserName;
        public String meddledDesc;
        public int post;
        public String rectifyMeasure;
        public int rectifyMoney;
        public String rectifyPhoto;
        public int rectifyState;
        public String rectifyTerm;
        public String rectifyTime;
        public int rectifyUserId;
        public String rectifyUserName;
        public String remark;
        public int riskPointId;
        public int riskPointLevel;
        public String source;
        public String stateChangedReason;
        public int subClassify;
        public int upDanger;
    }

    /**
     * One approval entry; status, type and userId are bare ints with no constants defined here.
     */
    public static class TZyApproveBean {

        public String userName;
        public String message;
        public String approveDate;
        public int id;
        public int status;
        public String sign;
        public int userId;
        public int applyId;
        public int type;
    }

    /**
     * One operator entry; certNum is a String, so leading zeros and letters are kept as given.
     */
    public static class TZyOpersBean {

        public String workKind;
        public String name;
        public String certNum;
        public int applyId;
    }
}
