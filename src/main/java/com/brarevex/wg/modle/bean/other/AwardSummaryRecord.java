/*
 * Holds a paged award summary: object carries the page count and a list of per-user rows, each
 * with task, hazard and correction counts, matching award values and an overall total.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class AwardSummaryRecord {

    public ObjectBean object;
    public int code;
    public String message;

    public static class ObjectBean {

        public int pages;
        public List<ListBean> list;
    }

    /**
     * Declared beside ObjectBean rather than inside it, so other code refers to it as
     * AwardSummaryRecord.ListBean.
     */
    public static class ListBean {

        public String userId;
        public String userName;
        public String organName;
        public int taskCnt;
        public int completedCnt;
        public int rectifyHDCnt;
        public int findHDCnt;
        public int inspectAward;
        /**
         * Most figures come in pairs, such as ontimeCorrected and ontimeCorrectedNum; the two are
         * stored independently and nothing here keeps them consistent.
         */
        public int ontimeCorrected;
        public int ontimeCorrectedNum;
        public int overdueNotCorrected;
        public int overdueNotCorrectedNum;
        public int examCorrected;
        public int examCorrectedNum;
        public int safetyCorrected;
        public int safetyCorrectedNum;
        public int videoMissionCorrected;
        public int videoMissionCorrectedNum;
        public int findGreatAward;
        public int findGreatAwardNum;
        public int findOrdinaryAward;
        public int findOrdinaryAwardNum;
        public int rectifyHDAward;
        public int findHDAward;
        public int awardTotal;
        public int previousOverdueNotCorrected;
        public int previousOverdueNotCorrectedNum;
        public int isOpen;//3表示表这条数据周期已经奖励过了点击给管理员已经发放奖励过了 否则提醒管理员发放奖励

    }
}
