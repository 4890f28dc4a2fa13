/*
 * Public-field holder with id, disId and enterpriseId ints, plus names, dates and attachments as
 * strings that are stored unparsed.
 */
package com.brarevex.wg.modle.bean.other;

public class HospitalDisputeLitigationBean {
    public int id;
    public int disId;
    public String applyName; // 起诉人
    public String applyDate; // 起诉时间
    public String atta; // 编辑附件
    public String attaPics;//图片
    public String trialOrgan; // 审判机构

    public String holdCourtDate;//开庭日期

    public String trialDate; // 审理日期
    public String acceptDate; // 受理日期
    public int enterpriseId;
}
