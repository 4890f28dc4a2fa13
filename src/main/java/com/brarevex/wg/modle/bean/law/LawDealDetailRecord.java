/*
 * Holds a case-handling detail as plain mutable data: an outer holder with a public int code, a
 * message and one nested ObjectBean. That ObjectBean carries the case's String fields, seven
 * LawDealCaseRecord sub-records and a list of TlawFlowInsNodeListBean entries. Every method is a
 * getter returning its field or a setter storing its argument unchanged, so data enters through
 * setters or the public fields and leaves through getters with no checks between. Unlike
 * LawCaseDetailRecord, its enterId, flowInsId and id are Strings, so values moved between the two
 * need converting; unset references read null and code reads 0.
 */
package com.brarevex.wg.modle.bean.law;

import java.util.List;

public class LawDealDetailRecord {

    /**
     * Public along with message and object; direct writes and setter calls have the same effect
     * because the setters only assign.
     */
    public int code;
    public String message;
    /**
     * Null until set, so getObject() must be checked before chaining into ObjectBean getters.
     */
    public ObjectBean object;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ObjectBean getObject() {
        return object;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * Static nested class; it can be constructed on its own and attached through setObject.
     */
    public static class ObjectBean {

        private String birth;
        /**
         * caseLevel, state and phone exist here but not in LawCaseDetailRecord.ObjectBean, while
         * that class has lawCaseDocList, lawCasePhotoList and lawButtonList, which this one lacks,
         * so the two shapes are not interchangeable.
         */
        private String caseLevel;
        private String caseNo;
        private String caseNode;
        private String caseSource;
        private String cause;
        private String charge;
        private String chargeOpinion;
        private String content;
        private String createTime;
        private String crimeAddr;
        private String crimeTime;
        /**
         * enterId, flowInsId and id are Strings here, so they can be null and are not checked to
         * be numeric; comparing them with the int ids of LawCaseDetailRecord or LawProcessRecord
         * needs parsing, and Integer.parseInt throws on null or non-numeric text.
         */
        private String enterId;
        private String enterName;
        private String flowInsId;
        private String homeAddress;
        private String id;
        private String idNo;
        private String idType;

        /**
         * The seven fields below share the LawDealCaseRecord type, so each carries that class's
         * full set of fields; any of them may be null, and readers must check each one separately
         * before use.
         */
        private LawDealCaseRecord lawCase;
        private LawDealCaseRecord lawCaseBackout;
        private LawDealCaseRecord lawCaseClose;
        private LawDealCaseRecord lawCaseDecisionApply;
        private LawDealCaseRecord lawCaseHearingReview;
        private LawDealCaseRecord lawCaseJustifyRecord;
        private LawDealCaseRecord lawCaseNotify;

        private String name;
        private String partyType;
        private String phone;
        private String qrCode;
        private String sex;
        private String state;
        /**
         * Null until set and stored without copying; its accessors use NodeList with a capital L,
         * unlike getTlawFlowInsNodelist in LawCaseDetailRecord, so code handling both classes must
         * call the matching name.
         */
        private List<TlawFlowInsNodeListBean> tlawFlowInsNodeList;

        public String getBirth() {
            return birth;
        }

        public String getCaseLevel() {
            return caseLevel;
        }

        public String getCaseNo() {
            return caseNo;
        }

        public String getCaseNode() {
            return caseNode;
        }

        public String getCaseSource() {
            return caseSource;
        }

        public String getCause() {
            return cause;
        }

        public String getCharge() {
            return charge;
        }

        public String getChargeOpinion() {
            return chargeOpinion;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCrimeAddr() {
            return crimeAddr;
        }

        public String getCrimeTime() {
            return crimeTime;
        }

        public String getEnterId() {
            return enterId;
        }

        public String getEnterName() {
            return enterName;
        }

        public String getFlowInsId() {
            return flowInsId;
        }

        public String getHomeAddress() {
            return homeAddress;
        }

        public String getId() {
            return id;
        }

        public String getIdNo() {
            return idNo;
        }

        public String getIdType() {
            return idType;
        }

        /**
         * Returns the stored sub-record itself, so changes made through the returned object alter
         * the one held here.
         */
        public LawDealCaseRecord getLawCase() {
            return lawCase;
        }

        public LawDealCaseRecord getLawCaseBackout() {
            return lawCaseBackout;
        }

        public LawDealCaseRecord getLawCaseClose() {
            return lawCaseClose;
        }

        public LawDealCaseRecord getLawCaseDecisionApply() {
            return lawCaseDecisionApply;
        }

        public LawDealCaseRecord getLawCaseHearingReview() {
            return lawCaseHearingReview;
        }

        public LawDealCaseRecord getLawCaseJustifyRecord() {
            return lawCaseJustifyRecord;
        }

        public LawDealCaseRecord getLawCaseNotify() {
            return lawCaseNotify;
        }

        public String getName() {
            return name;
        }

        public String getPartyType() {
            return partyType;
        }

        public String getPhone() {
            return phone;
        }

        public String getQrCode() {
            return qrCode;
        }

        public String getSex() {
            return sex;
        }

        public String getState() {
            return state;
        }

        public List<TlawFlowInsNodeListBean> getTlawFlowInsNodeList() {
            return tlawFlowInsNodeList;
        }

        public void setBirth(String birth) {
            this.birth = birth;
        }

        public void setCaseLevel(String caseLevel) {
            this.caseLevel = caseLevel;
        }

        public void setCaseNo(String caseNo) {
            this.caseNo = caseNo;
        }

        public void setCaseNode(String caseNode) {
            this.caseNode = caseNode;
        }

        public void setCaseSource(String caseSource) {
            this.caseSource = caseSource;
        }

        public void setCause(String cause) {
            this.cause = cause;
        }

        public void setCharge(String charge) {
            this.charge = charge;
        }

        public void setChargeOpinion(String chargeOpinion) {
            this.chargeOpinion = chargeOpinion;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCrimeAddr(String crimeAddr) {
            this.crimeAddr = crimeAddr;
        }

        public void setCrimeTime(String crimeTime) {
            this.crimeTime = crimeTime;
        }

        public void setEnterId(String enterId) {
            this.enterId = enterId;
        }

        public void setEnterName(String enterName) {
            this.enterName = enterName;
        }

        public void setFlowInsId(String flowInsId) {
            this.flowInsId = flowInsId;
        }

        public void setHomeAddress(String homeAddress) {
            this.homeAddress = homeAddress;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIdNo(String idNo) {
            this.idNo = idNo;
        }

        public void setIdType(String idType) {
            this.idType = idType;
        }

        /**
         * Stores the reference as given; putting one LawDealCaseRecord into two of these fields
         * makes both share a single object, so editing it through one shows through the other.
         */
        public void setLawCase(LawDealCaseRecord lawCase) {
            this.lawCase = lawCase;
        }

        public void setLawCaseBackout(LawDealCaseRecord lawCaseBackout) {
            this.lawCaseBackout = lawCaseBackout;
        }

        public void setLawCaseClose(LawDealCaseRecord lawCaseClose) {
            this.lawCaseClose = lawCaseClose;
        }

        public void setLawCaseDecisionApply(LawDealCaseRecord lawCaseDecisionApply) {
            this.lawCaseDecisionApply = lawCaseDecisionApply;
        }

        public void setLawCaseHearingReview(LawDealCaseRecord lawCaseHearingReview) {
            this.lawCaseHearingReview = lawCaseHearingReview;
        }

        public void setLawCaseJustifyRecord(LawDealCaseRecord lawCaseJustifyRecord) {
            this.lawCaseJustifyRecord = lawCaseJustifyRecord;
        }

        public void setLawCaseNotify(LawDealCaseRecord lawCaseNotify) {
            this.lawCaseNotify = lawCaseNotify;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPartyType(String partyType) {
            this.partyType = partyType;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setState(String state) {
            this.state = state;
        }

        /**
         * Replaces the whole list reference; null is accepted and makes getTlawFlowInsNodeList
         * return null.
         */
        public void setTlawFlowInsNodeList(List<TlawFlowInsNodeListBean> tlawFlowInsNodeList) {
            this.tlawFlowInsNodeList = tlawFlowInsNodeList;
        }

        /**
         * Holds one flow-node entry: ids, names, times, a message, a node label and an index, all
         * as Strings, plus an int state.
         */
        public static class TlawFlowInsNodeListBean {

            private String caseId;
            private String createTime;
            private String dealUserId;
            private String dealUserName;
            private String enterId;
            private String fname;
            private String id;
            private String insId;
            private String message;
            private String node;
            /**
             * Because nodeIndex is a String, ordering entries by it is textual unless parsed: "10"
             * sorts before "9" as text, while as ints 9 comes first. LawProcessRecord.ObjectBean
             * keeps nodeIndex as an int.
             */
            private String nodeIndex;
            /**
             * The only int field in this bean; it reads 0 when never set, so an absent state and a
             * state of 0 look the same.
             */
            private int state;

            public String getCaseId() {
                return caseId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getDealUserId() {
                return dealUserId;
            }

            public String getDealUserName() {
                return dealUserName;
            }

            public String getEnterId() {
                return enterId;
            }

            public String getFname() {
                return fname;
            }

            public String getId() {
                return id;
            }

            public String getInsId() {
                return insId;
            }

            public String getMessage() {
                return message;
            }

            public String getNode() {
                return node;
            }

            public String getNodeIndex() {
                return nodeIndex;
            }

            public int getState() {
                return state;
            }

            public void setCaseId(String caseId) {
                this.caseId = caseId;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDealUserId(String dealUserId) {
                this.dealUserId = dealUserId;
            }

            public void setDealUserName(String dealUserName) {
                this.dealUserName = dealUserName;
            }

            public void setEnterId(String enterId) {
                this.enterId = enterId;
            }

            public void setFname(String fname) {
                this.fname = fname;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setInsId(String insId) {
                this.insId = insId;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public void setNode(String node) {
                this.node = node;
            }

            public void setNodeIndex(String nodeIndex) {
                this.nodeIndex = nodeIndex;
            }

            /**
             * Accepts any int with no range check.
             */
            public void setState(int state) {
                this.state = state;
            }
        }
    }
}
