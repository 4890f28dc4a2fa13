/*
 * Paged response of per-user award figures. object holds one page of rows plus a pages count. Each
 * row names a user and organization, followed by int figures.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class AwardSummaryRecord {

    public ObjectBean object;
    public int code;
    public String message;

    public static class ObjectBean {

        public List<ListBean> list;
        public int pages;
    }

    /**
     * Declared at top level, not inside ObjectBean, though only ObjectBean.list refers to it.
     */
    public static class ListBean {

        /**
         * Many of the fields below come in pairs: a field ending in Num sits beside a field with
         * the same base name.
         */
        public int taskCnt;
        public int isOpen;
        public String userId;
        public String userName;
        public String organName;
        public int ontimeCorrectedNum;
        public int ontimeCorrected;
        public int overdueNotCorrectedNum;
        public int overdueNotCorrected;
        public int previousOverdueNotCorrectedNum;
        public int previousOverdueNotCorrected;
        public int safetyCorrectedNum;
        public int safetyCorrected;
        public int examCorrectedNum;
        public int examCorrected;
        public int findHDCnt;
        public int findOrdinaryAwardNum;
        public int findOrdinaryAward;
        public int findHDAward;
        public int videoMissionCorrectedNum;
        public int videoMissionCorrected;
        public int inspectAward;
        public int findGreatAwardNum;
        public int findGreatAward;
        public int rectifyHDCnt;
        public int rectifyHDAward;
        /**
         * Held exactly as received. Nothing here adds up the other fields to produce it.
         */
        public int awardTotal;
        public int completedCnt;
    }
}
