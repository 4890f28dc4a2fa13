/*
 * Describes a paged result. object holds a page count and a list of ListBean records. Each record
 * nests approvals (TZyApproveBean), operator entries (TZyOpersBean) and one TZyInspectTaskBean,
 * which in turn holds a list of HiddenDangersBean entries. Every class here is a holder of public
 * fields with no logic, so values stay exactly as they were set. Dates and times are kept as
 * Strings and are never parsed here.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class TZyApplyPageInfoRecord {

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {

        /**
         * pages is an int stored as given; nothing here relates it to the size of list.
         */
        public int pages;
        public List<ListBean> list;
    }

    /**
     * ListBean is declared beside ObjectBean rather than inside it, so other code refers to it as
     * TZyApplyPageInfoRecord.ListBean.
     */
    public static class ListBean {

        public int approveId;
        public String applySign;
        public String applyTime;
        public int applyUserId;
        public String applyUserName;
        public int checkType;
        public String content;
        public int continueTime;
        public String coordMeg;
        public String coordSign;
        public int count;
        public String createDate;
        public String dangerIdent;
        public String devicePipeName;
        public String devicePower;
        public String endTime;
        public String endTimeFact;
        public int enterpriseId;
        public String estimateEndTime;
        public int grade;
        /**
         * height, pressure, temperature and voltage are Strings, so any units or formatting pass
         * through untouched and no numeric check happens.
         */
        public String height;
        public int id;
        public int isApprove;
        public String mediumName;
        public String num;
        public String numbers;
        public String place;
        public String powerPoint;
        public String pressure;
        public int process;
        public String projectCounterpart;
        public String reason;
        public String spec;
        public String startTime;
        public String startTimeFact;
        public int status;
        public String stuSign;
        public int taskId;
        public String temperature;
        public String timeState;
        public String tool;
        public String trainSign;
        public int types;
        public int validTime;
        public String voltage;
        public String way;
        public String zyDept;
        public String zyDeptRela;
        public int zystatus;
        /**
         * The two lists and tZyInspectTask stay null when nothing assigns them, so code that reads
         * nested data must check each level.
         */
        public List<TZyApproveBean> tZyApprove;
        public List<TZyOpersBean> tZyOpers;
        public String riskAssessment;
        public String siteMonitoring;
        public String blindPlateMate;

        /**
         * Each record holds a single inspection task, unlike the approval and operator lists.
         */
        public TZyInspectTaskBean tZyInspectTask;
    }

    /**
     * Operator entry. Nothing in this code ties its int applyId to any ListBean.
     */
    public static class TZyOpersBean {

        public int applyId;
        public String certNum;
        public String name;
        public String workKind;
    }

    public static class TZyApproveBean {

        public int applyId;
        public String approveDate;
        public int id;
        public String message;
        public String sign;
        public int status;
        public int type;
        public int userId;
        public String userName;
    }

    public static class TZyInspectTaskBean {

        public int checkType;
        public String createDate;
        public String endTime;
        public int enterpriseId;
        /**
         * hiddenDangerIds is a single String held alongside the hiddenDangers list, and nothing
         * here keeps the two in step.
         */
        public String hiddenDangerIds;
        public int id;
        public String inspectContent;
        public String inspectContentPhoto;
        public String inspectContentResult;
        public String inspectDate;
        public String inspectResult;
        public String inspectResultPhoto;
        public int inspectUserId;
        public String inspectUserName;
        public String startTime;
        public int status;
        public int zyId;
        public List<HiddenDangersBean> hiddenDangers;
    }

    /**
     * Hidden danger entry with discovery, rectification, acceptance, audit and government review
     * fields. Each is an independent value with no derived state.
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
        /**
         * govReviewUserId is a String while govApproveUserId and the other user ids are ints, so
         * the two cannot be compared without conversion.
         */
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
        /**
         * rectifyMoney is an int, so it cannot hold fractional amounts.
         */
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

}
