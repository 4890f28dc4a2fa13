/*
 * Stores the text of one case-handling record: an int id, an int modification flag and many String
 * fields for summary, facts, evidence, opinions, money amounts and results. Every accessor just
 * reads or writes its field with no validation or conversion, so the only rules are Java defaults:
 * Strings start null and the two ints start 0. LawDealDetailRecord uses this one type for seven of
 * its fields, so a field added here appears in all seven.
 */
package com.brarevex.wg.modle.bean.law;

public class LawDealCaseRecord {

    private int id;
    private String caseInfo;
    private String remark;
    private String address;
    private String fact;//查明事实
    private String evidence;//证据
    private String undertakerOpinion;//主办人意见
    private String abstracts;//案件概述

    private String gist;//依据

    /**
     * forfeitMoney and confiscateMoney are Strings, not numbers, so any text is kept as given; a
     * stored "1200.50" must be parsed by the caller before it can be added to another amount.
     */
    private String forfeitMoney;
    private String confiscateMoney;
    private String method;
    private String reason;
    private String execResult;//执行结果
    /**
     * An int with no range check; an unset value reads 0, and the meaning of other values is left
     * to the code that sets it.
     */
    private int isModify;//是否修改
    private String modifyReason;//修改原因
    /**
     * Stored independently of modifyReason and isModify; nothing here keeps the three consistent,
     * so a caller recording a change must set all three.
     */
    private String opinionOld;//修改前意见
    private String handleOpinion;//处理意见
    private String content;//内容
    /**
     * Separate from handleOpinion, undertakerOpinion and opinionOld; each is read and written on
     * its own.
     */
    private String opinion;


    /**
     * Its accessors are getResonEvidence and setResonEvidence, following this exact field name, so
     * callers and any name-based mapping must use that spelling.
     */
    private String resonEvidence; //主观恶意性的依据和证明
    private String partyOpinion; //当事人意见
    public String getOpinion() {
        return opinion;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    public String getResonEvidence() {
        return resonEvidence;
    }

    public void setResonEvidence(String resonEvidence) {
        this.resonEvidence = resonEvidence;
    }

    public String getPartyOpinion() {
        return partyOpinion;
    }

    public void setPartyOpinion(String partyOpinion) {
        this.partyOpinion = partyOpinion;
    }

    public String getHandleOpinion() {
        return handleOpinion;
    }

    public void setHandleOpinion(String handleOpinion) {
        this.handleOpinion = handleOpinion;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIsModify() {
        return isModify;
    }

    public void setIsModify(int isModify) {
        this.isModify = isModify;
    }

    public String getModifyReason() {
        return modifyReason;
    }

    public void setModifyReason(String modifyReason) {
        this.modifyReason = modifyReason;
    }

    public String getOpinionOld() {
        return opinionOld;
    }

    public void setOpinionOld(String opinionOld) {
        this.opinionOld = opinionOld;
    }

    public String getExecResult() {
        return execResult;
    }

    public void setExecResult(String execResult) {
        this.execResult = execResult;
    }

    public String getForfeitMoney() {
        return forfeitMoney;
    }

    public void setForfeitMoney(String forfeitMoney) {
        this.forfeitMoney = forfeitMoney;
    }

    public String getConfiscateMoney() {
        return confiscateMoney;
    }

    public void setConfiscateMoney(String confiscateMoney) {
        this.confiscateMoney = confiscateMoney;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getGist() {
        return gist;
    }

    public void setGist(String gist) {
        this.gist = gist;
    }

    public String getAbstracts() {
        return abstracts;
    }

    public void setAbstracts(String abstracts) {
        this.abstracts = abstracts;
    }

    public String getUndertakerOpinion() {
        return undertakerOpinion;
    }

    public void setUndertakerOpinion(String undertakerOpinion) {
        this.undertakerOpinion = undertakerOpinion;
    }

    public String getEvidence() {
        return evidence;
    }

    public void setEvidence(String evidence) {
        this.evidence = evidence;
    }

    public String getFact() {
        return fact;
    }

    public void setFact(String fact) {
        this.fact = fact;
    }
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCaseInfo() {
        return caseInfo;
    }

    public void setCaseInfo(String caseInfo) {
        this.caseInfo = caseInfo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
