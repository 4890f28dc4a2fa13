/*
 * Mutable disaster report: the title, time, place, type, photo and message are Strings, the ids
 * and flags are ints that default to 0, and a nested RecordContinueBean holds counts.
 */
package com.brarevex.wg.modle.bean.other;

public class DisasterReportBean {
    public String title;
    public int disaId;
    public String reportTime;
    public String address;
    public String dtype;
    public int isDeath;
    public int reportUser;
    public int enterId;
    public String disaPhoto;
    /**
     * disasterRecordContinueVO starts null, so it must be created and attached before its counts
     * can be set.
     */
    public RecordContinueBean disasterRecordContinueVO;
    public int respGrade;
    public String reportMsg;
    public int orderUser;

    public static class RecordContinueBean {
        public int death;
        public int missing;
        public int serious;
        public int minor;
        public int poisoning;
        public int userId;
        public int enterId;
    }
}
