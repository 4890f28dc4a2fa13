/*
 * Holds one case record as plain mutable data: an outer holder carries an int code, a message
 * string and one nested ObjectBean, and that ObjectBean holds the case's scalar fields plus three
 * typed lists of nested beans and one untyped list. No method computes anything: every getter
 * returns its field and every setter stores its argument as given. The only flow is a caller
 * filling the tree top-down through setters or the public fields, then reading it back through
 * getters. Nothing checks input, so null strings, null lists and zero ints pass through unchanged,
 * and object reads null until setObject or a direct field write supplies it.
 */
package com.brarevex.wg.modle.bean.law;

import java.util.List;

public class LawCaseDetailRecord {

    /**
     * Public, like message and object, so callers can write it directly and skip the setter; both
     * paths give the same result because the setter only assigns. An unset code reads 0, so a
     * reader cannot tell a missing value from an explicit 0.
     */
    public int code;
    public String message;
    /**
     * Null until assigned, so a reader chaining getObject().getName() must check for null first or
     * it throws NullPointerException.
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

    /**
     * Stores the reference itself, so later changes made through the caller's ObjectBean are seen
     * here too.
     */
    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * Static nested class, so instances can be created without an enclosing LawCaseDetailRecord
     * and attached later through setObject.
     */
    public static class ObjectBean {

        private String birth;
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
         * enterId, flowInsId and id are primitive ints: they default to 0 and cannot hold null,
         * unlike the String fields, which start null.
         */
        private int enterId;
        private String enterName;
        private int flowInsId;
        private String homeAddress;
        private int id;
        private String idNo;
        private String idType;
        private String name;
        private String partyType;
        private String qrCode;
        private String sex;
        /**
         * The wildcard type lets any list be set, but through this type elements read only as
         * Object and nothing except null can be added, so callers that need typed access must
         * cast.
         */
        private List<?> lawButtonList;
        /**
         * Each list field starts null and stays null unless its setter runs, so an empty list and
         * an absent list are different states that readers must both handle.
         */
        private List<LawCaseDocListBean> lawCaseDocList;
        private List<LawCasePhotoListBean> lawCasePhotoList;
        /**
         * The accessors are named getTlawFlowInsNodelist and setTlawFlowInsNodelist, with a
         * lower-case l, following the field name; tools that derive property names from accessor
         * names see tlawFlowInsNodelist, so renaming the field or its accessors changes that
         * property name.
         */
        private List<LawCaseNodeListBean> tlawFlowInsNodelist;
        /**
         * Declared after the lists but given accessors first; field order has no effect on
         * behaviour.
         */
        private String caseNo;

        public String getCaseNo() {
            return caseNo;
        }

        public void setCaseNo(String caseNo) {
            this.caseNo = caseNo;
        }

        public String getBirth() {
            return birth;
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

        public int getEnterId() {
            return enterId;
        }

        public String getEnterName() {
            return enterName;
        }

        public int getFlowInsId() {
            return flowInsId;
        }

        public String getHomeAddress() {
            return homeAddress;
        }

        public int getId() {
            return id;
        }

        public String getIdNo() {
            return idNo;
        }

        public String getIdType() {
            return idType;
        }

        public String getName() {
            return name;
        }

        public String getPartyType() {
            return partyType;
        }

        public String getQrCode() {
            return qrCode;
        }

        public String getSex() {
            return sex;
        }

        /**
         * Returns the stored list reference directly, so a caller holding another reference to the
         * same list sees the same contents.
         */
        public List<?> getLawButtonList() {
            return lawButtonList;
        }

        public List<LawCaseDocListBean> getLawCaseDocList() {
            return lawCaseDocList;
        }

        public List<LawCasePhotoListBean> getLawCasePhotoList() {
            return lawCasePhotoList;
        }

        /**
         * Returns the node entries in whatever order the list was set; nothing here sorts them.
         */
        public List<LawCaseNodeListBean> getTlawFlowInsNodelist() {
            return tlawFlowInsNodelist;
        }

        public void setBirth(String birth) {
            this.birth = birth;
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

        public void setEnterId(int enterId) {
            this.enterId = enterId;
        }

        public void setEnterName(String enterName) {
            this.enterName = enterName;
        }

        public void setFlowInsId(int flowInsId) {
            this.flowInsId = flowInsId;
        }

        public void setHomeAddress(String homeAddress) {
            this.homeAddress = homeAddress;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIdNo(String idNo) {
            this.idNo = idNo;
        }

        public void setIdType(String idType) {
            this.idType = idType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPartyType(String partyType) {
            this.partyType = partyType;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setLawButtonList(List<?> lawButtonList) {
            this.lawButtonList = lawButtonList;
        }

        /**
         * Stores the given list reference with no copy or null check, so passing null clears the
         * list and later changes to the caller's list show up through getLawCaseDocList.
         */
        public void setLawCaseDocList(List<LawCaseDocListBean> lawCaseDocList) {
            this.lawCaseDocList = lawCaseDocList;
        }

        public void setLawCasePhotoList(List<LawCasePhotoListBean> lawCasePhotoList) {
            this.lawCasePhotoList = lawCasePhotoList;
        }

        public void setTlawFlowInsNodelist(List<LawCaseNodeListBean> tlawFlowInsNodelist) {
            this.tlawFlowInsNodelist = tlawFlowInsNodelist;
        }

        /**
         * Holds one document entry: a node label, a creation time and a file URL, all as strings
         * with no parsing, so time format and URL validity are left to whoever fills and reads
         * them.
         */
        public static class LawCaseDocListBean {

            private String caseNode;
            private String createTime;
            private String fileUrl;

            public String getCaseNode() {
                return caseNode;
            }

            public String getCreateTime() {
                return createTime;
            }

            /**
             * Returns the URL text exactly as stored; nothing here resolves or checks it.
             */
            public String getFileUrl() {
                return fileUrl;
            }

            public void setCaseNode(String caseNode) {
                this.caseNode = caseNode;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setFileUrl(String fileUrl) {
                this.fileUrl = fileUrl;
            }
        }

        /**
         * Photo entry inside the case detail; unlike LawCasePhotoBean, caseId, createUserId,
         * enterId and id are ints here, so moving values between the two types needs conversion
         * between int and String.
         */
        public static class LawCasePhotoListBean {

            private String address;
            private int caseId;
            private String content;
            private String createTime;
            private int createUserId;
            private String createUserName;
            private int enterId;
            private int id;
            /**
             * urls is one String rather than a list, and nothing here splits or validates it.
             */
            private String urls;

            public String getAddress() {
                return address;
            }

            public int getCaseId() {
                return caseId;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getCreateUserId() {
                return createUserId;
            }

            public String getCreateUserName() {
                return createUserName;
            }

            public int getEnterId() {
                return enterId;
            }

            public int getId() {
                return id;
            }

            public String getUrls() {
                return urls;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setCaseId(int caseId) {
                this.caseId = caseId;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCreateUserId(int createUserId) {
                this.createUserId = createUserId;
            }

            public void setCreateUserName(String createUserName) {
                this.createUserName = createUserName;
            }

            public void setEnterId(int enterId) {
                this.enterId = enterId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setUrls(String urls) {
                this.urls = urls;
            }
        }

        /**
         * Holds one flow-node entry with four strings, a smaller shape than
         * TlawFlowInsNodeListBean in LawDealDetailRecord, which adds ids, a message, an index and
         * a state.
         */
        public static class LawCaseNodeListBean {

            private String createTime;
            private String dealUserName;
            private String fname;
            private String node;

            public String getCreateTime() {
                return createTime;
            }

            public String getDealUserName() {
                return dealUserName;
            }

            public String getFname() {
                return fname;
            }

            /**
             * Returns the node text as stored; it is not checked against the outer caseNode field.
             */
            public String getNode() {
                return node;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDealUserName(String dealUserName) {
                this.dealUserName = dealUserName;
            }

            public void setFname(String fname) {
                this.fname = fname;
            }

            public void setNode(String node) {
                this.node = node;
            }
        }
    }
}
