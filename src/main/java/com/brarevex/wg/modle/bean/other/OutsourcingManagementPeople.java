/*
 * Holds one record with the same fields as OutsourcingManagement.ObjectBean.ListBean except for
 * the person list, plus a boolean expand flag. Every member is a plain field with a getter and a
 * setter, and values are stored as given with no checks and no derived fields. Unlike ListBean,
 * the class does not implement Serializable.
 */
package com.brarevex.wg.modle.bean.other;

public class OutsourcingManagementPeople {

    private String busiLice;
    private String busiLicePic;
    private int callFor;
    private String callForName;
    private int checkerId;
    private String checkerName;
    private String compName;
    private String contract;
    /**
     * Times are kept as plain strings. No parsing or ordering check is made, so a startTime later
     * than endTime is accepted.
     */
    private String createTime;
    private String endTime;
    private int enterId;
    private String headPerson;
    private String headPhone;
    /**
     * The int fields, such as id, enterId, checkerId, callFor and state, default to 0, so a value
     * never set reads as 0 rather than as missing.
     */
    private int id;
    private String jobContent;
    private String jobPlan;
    private String noAcciCert;
    private String openId;
    /**
     * A standalone count. No person list is held here, so nothing can check it against actual
     * entries.
     */
    private int personNum;
    private String qualification;
    private String receResultPhone;
    private String refuseReson;
    private String registerForm;
    private String remark;
    private String safetyPermit;
    private String sign;
    private String startTime;
    private int state;
    /**
     * The field is named isExpand but the accessors are isExpand() and setExpand(boolean).
     * JavaBeans introspection therefore names the property expand, while anything reading fields
     * directly sees isExpand. Keep both names in mind if either is changed.
     */
    private boolean isExpand;

    public String getBusiLice() {
        return busiLice;
    }

    public String getBusiLicePic() {
        return busiLicePic;
    }

    public int getCallFor() {
        return callFor;
    }

    public String getCallForName() {
        return callForName;
    }

    public int getCheckerId() {
        return checkerId;
    }

    public String getCheckerName() {
        return checkerName;
    }

    public String getCompName() {
        return compName;
    }

    public String getContract() {
        return contract;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getEnterId() {
        return enterId;
    }

    public String getHeadPerson() {
        return headPerson;
    }

    public String getHeadPhone() {
        return headPhone;
    }

    public int getId() {
        return id;
    }

    public String getJobContent() {
        return jobContent;
    }

    public String getJobPlan() {
        return jobPlan;
    }

    public String getNoAcciCert() {
        return noAcciCert;
    }

    public String getOpenId() {
        return openId;
    }

    public int getPersonNum() {
        return personNum;
    }

    public String getQualification() {
        return qualification;
    }

    public String getReceResultPhone() {
        return receResultPhone;
    }

    public String getRefuseReson() {
        return refuseReson;
    }

    public String getRegisterForm() {
        return registerForm;
    }

    public String getRemark() {
        return remark;
    }

    public String getSafetyPermit() {
        return safetyPermit;
    }

    public String getSign() {
        return sign;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getState() {
        return state;
    }

    /**
     * Returns false until setExpand(true) is called, since boolean fields default to false.
     */
    public boolean isExpand() {
        return isExpand;
    }

    public void setBusiLice(String busiLice) {
        this.busiLice = busiLice;
    }

    public void setBusiLicePic(String busiLicePic) {
        this.busiLicePic = busiLicePic;
    }

    public void setCallFor(int callFor) {
        this.callFor = callFor;
    }

    public void setCallForName(String callForName) {
        this.callForName = callForName;
    }

    public void setCheckerId(int checkerId) {
        this.checkerId = checkerId;
    }

    public void setCheckerName(String checkerName) {
        this.checkerName = checkerName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEnterId(int enterId) {
        this.enterId = enterId;
    }

    public void setHeadPerson(String headPerson) {
        this.headPerson = headPerson;
    }

    public void setHeadPhone(String headPhone) {
        this.headPhone = headPhone;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJobContent(String jobContent) {
        this.jobContent = jobContent;
    }

    public void setJobPlan(String jobPlan) {
        this.jobPlan = jobPlan;
    }

    public void setNoAcciCert(String noAcciCert) {
        this.noAcciCert = noAcciCert;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPersonNum(int personNum) {
        this.personNum = personNum;
    }

    public void setQualification(String qualification) {
        this.qualification = qualification;
    }

    public void setReceResultPhone(String receResultPhone) {
        this.receResultPhone = receResultPhone;
    }

    public void setRefuseReson(String refuseReson) {
        this.refuseReson = refuseReson;
    }

    public void setRegisterForm(String registerForm) {
        this.registerForm = registerForm;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSafetyPermit(String safetyPermit) {
        this.safetyPermit = safetyPermit;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Assigns the field without this. because the parameter name expand differs from the field
     * name isExpand.
     */
    public void setExpand(boolean expand) {
        isExpand = expand;
    }
}
