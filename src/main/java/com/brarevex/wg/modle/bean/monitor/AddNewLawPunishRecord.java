/*
 * Mutable holder for one new punishment entry, with sixteen private fields, each read and written
 * only through its own getter and setter, with no validation or derived values. It nests a
 * LawPunishRecord, so a complete entry is built by filling that object separately and passing it
 * to setLawCasePunishment. Both this class and the nested record carry an enterId, and nothing
 * here copies one to the other or keeps them equal.
 */
package com.brarevex.wg.modle.bean.monitor;

public class AddNewLawPunishRecord{

    /**
     * Int ids default to 0 when never set, so 0 cannot be told apart from a missing value.
     */
    private int applyUserId;
    private String applyUserName;
    private String caseNo;
    private String crimeAddr;
    /**
     * Time is kept as raw text; no format is checked or parsed here.
     */
    private String crimeTime;
    private int enterId;
    private String evidence;
    private String idNo;
    /**
     * Held by reference: the setter stores the caller's object and the getter returns that same
     * object, so later changes on either side are shared.
     */
    private LawPunishRecord lawCasePunishment;
    private String lawPerson;
    private String name;
    private String partyType;
    /**
     * Amount is a String, so any number formatting or parsing is left to whoever writes or reads
     * it.
     */
    private String punishAmount;
    private String punishType;
    private String rectTerm;
    private String rectType;

    public int getApplyUserId() {
        return applyUserId;
    }

    public String getApplyUserName() {
        return applyUserName;
    }

    public String getCaseNo() {
        return caseNo;
    }

    public String getCrimeAddr() {
        return crimeAddr;
    }

    public String getCrimeTime() {
        return crimeTime;
    }

    public int getEnterId() {
        return enterId;
    }

    public String getEvidence() {
        return evidence;
    }

    public String getIdNo() {
        return idNo;
    }

    public LawPunishRecord getLawCasePunishment() {
        return lawCasePunishment;
    }

    public String getLawPerson() {
        return lawPerson;
    }

    public String getName() {
        return name;
    }

    public String getPartyType() {
        return partyType;
    }

    public String getPunishAmount() {
        return punishAmount;
    }

    public String getPunishType() {
        return punishType;
    }

    public String getRectTerm() {
        return rectTerm;
    }

    public String getRectType() {
        return rectType;
    }

    /**
     * Plain assignment with no range check; zero or negative ids are stored as given.
     */
    public void setApplyUserId(int applyUserId) {
        this.applyUserId = applyUserId;
    }

    public void setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
    }

    public void setCaseNo(String caseNo) {
        this.caseNo = caseNo;
    }

    public void setCrimeAddr(String crimeAddr) {
        this.crimeAddr = crimeAddr;
    }

    public void setCrimeTime(String crimeTime) {
        this.crimeTime = crimeTime;
    }

    public void setEnterId(int enterId) {
        this.enterId = enterId;
    }

    public void setEvidence(String evidence) {
        this.evidence = evidence;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setLawCasePunishment(LawPunishRecord lawCasePunishment) {
        this.lawCasePunishment = lawCasePunishment;
    }

    public void setLawPerson(String lawPerson) {
        this.lawPerson = lawPerson;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPartyType(String partyType) {
        this.partyType = partyType;
    }

    public void setPunishAmount(String punishAmount) {
        this.punishAmount = punishAmount;
    }

    public void setPunishType(String punishType) {
        this.punishType = punishType;
    }

    public void setRectTerm(String rectTerm) {
        this.rectTerm = rectTerm;
    }

    public void setRectType(String rectType) {
        this.rectType = rectType;
    }
}
