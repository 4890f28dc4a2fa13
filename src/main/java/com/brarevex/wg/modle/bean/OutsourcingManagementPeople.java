/*
 * Holds one record in private fields behind plain getter and setter pairs. The fields match the
 * keys in the sample block below, plus checkerName, compName and headPhone, which the sample
 * lacks, and isExpand. No accessor validates, converts or derives anything: each getter returns
 * its field and each setter overwrites it, so null strings and any int pass straight through. Date
 * values are kept as text, so comparing them means comparing strings or parsing them first.
 */
package com.brarevex.wg.modle.bean;

public class OutsourcingManagementPeople {


    /**      "busiLice": "",

     "busiLicePic": "",

     "callFor": 1,

     "callForName": "测试账号",

     "checkerId": 2538,

     "contract": "",

     "createTime": "2020-08-11",

     "endTime": "2020-08-14",

     "enterId": 615,

     "headPerson": "测试",

     "id": 818,

     "jobContent": "测试",

     "jobPlan": "测试",

     "noAcciCert": "",

     "openId": "",

     "personNum": 2,

     "qualification": "测试",

     "receResultPhone": "",

     "refuseReson": "",

     "registerForm": "",

     "remark": "",

     "safetyPermit": "",

     "sign": "",

     "startTime": "2020-08-13",

     "state": 7

     } */


    private String busiLice;
    private String busiLicePic;
    /**
     * callFor is an int paired with the name in callForName. The two setters are independent, so
     * changing one leaves the other as it was.
     */
    private int callFor;
    private String callForName;
    /**
     * checkerId pairs with checkerName in the same loose way. Nothing keeps the two consistent.
     */
    private int checkerId;
    private String checkerName;
    private String compName;
    private String contract;
    /**
     * Holds date text in the sample's zero-padded year-month-day form. In that form, plain String
     * comparison orders values the same way as the dates.
     */
    private String createTime;
    /**
     * Nothing here checks that endTime falls after startTime.
     */
    private String endTime;
    private int enterId;
    private String headPerson;
    private String headPhone;
    private int id;
    private String jobContent;
    private String jobPlan;
    private String noAcciCert;
    private String openId;
    /**
     * Plain int count, 2 in the sample. It is 0 until set.
     */
    private int personNum;
    private String qualification;
    private String receResultPhone;
    /**
     * The sample sends an empty string here rather than omitting the key, so the field can hold ""
     * as well as null.
     */
    private String refuseReson;
    private String registerForm;
    private String remark;
    private String safetyPermit;
    private String sign;
    private String startTime;
    /**
     * Int code, 7 in the sample. The class defines no constants and performs no range check for
     * it.
     */
    private int state;
    /**
     * Absent from the sample and false until setExpand is called.
     */
    private boolean isExpand;

    public String getBusiLice() {
        return busiLice;
    }

    public void setBusiLice(String busiLice) {
        this.busiLice = busiLice;
    }

    public String getBusiLicePic() {
        return busiLicePic;
    }

    public void setBusiLicePic(String busiLicePic) {
        this.busiLicePic = busiLicePic;
    }

    public int getCallFor() {
        return callFor;
    }

    public void setCallFor(int callFor) {
        this.callFor = callFor;
    }

    public String getCallForName() {
        return callForName;
    }

    public void setCallForName(String callForName) {
        this.callForName = callForName;
    }

    public int getCheckerId() {
        return checkerId;
    }

    public void setCheckerId(int checkerId) {
        this.checkerId = checkerId;
    }

    public String getCheckerName() {
        return checkerName;
    }

    public void setCheckerName(String checkerName) {
        this.checkerName = checkerName;
    }

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getEnterId() {
        return enterId;
    }

    public void setEnterId(int enterId) {
        this.enterId = enterId;
    }

    public String getHeadPerson() {
        return headPerson;
    }

    public void setHeadPerson(String headPerson) {
        this.headPerson = headPerson;
    }

    public String getHeadPhone() {
        return headPhone;
    }

    public void setHeadPhone(String headPhone) {
        this.headPhone = headPhone;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getJobContent() {
        return jobContent;
    }

    public void setJobContent(String jobContent) {
        this.jobContent = jobContent;
    }

    public String getJobPlan() {
        return jobPlan;
    }

    public void setJobPlan(String jobPlan) {
        this.jobPlan = jobPlan;
    }

    public String getNoAcciCert() {
        return noAcciCert;
    }

    public void setNoAcciCert(String noAcciCert) {
        this.noAcciCert = noAcciCert;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public int getPersonNum() {
        return personNum;
    }

    public void setPersonNum(int personNum) {
        this.personNum = personNum;
    }

    public String getQualification() {
        return qualification;
    }

    public void setQualification(String qualification) {
        this.qualification = qualification;
    }

    public String getReceResultPhone() {
        return receResultPhone;
    }

    public void setReceResultPhone(String receResultPhone) {
        this.receResultPhone = receResultPhone;
    }

    public String getRefuseReson() {
        return refuseReson;
    }

    public void setRefuseReson(String refuseReson) {
        this.refuseReson = refuseReson;
    }

    public String getRegisterForm() {
        return registerForm;
    }

    public void setRegisterForm(String registerForm) {
        this.registerForm = registerForm;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSafetyPermit() {
        return safetyPermit;
    }

    public void setSafetyPermit(String safetyPermit) {
        this.safetyPermit = safetyPermit;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getState() {
        return state;
    }

    /**
     * Accepts any int, including values outside the codes seen in the sample.
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * Bean-style boolean pair: the property reads as "expand" while the field is named isExpand.
     */
    public boolean isExpand() {
        return isExpand;
    }

    /**
     * Overwrites the flag directly, with no other field affected.
     */
    public void setExpand(boolean expand) {
        isExpand = expand;
    }
}
