/*
 * Stores a three-level tree of plain mutable values: the outer class keeps an int code, a String
 * message and one ObjectBean, and ObjectBean keeps scalar fields, one ContingencyPlansBean and
 * three lists whose items are AccidentMessageListBean, AccidentHelpListBean and
 * OfficialLetterListBean. Every getter returns its field unchanged and every setter overwrites it
 * with no check, copy or conversion, so calls may come in any order and unset fields keep Java
 * defaults, 0 for int and null for references. Many fields are typed Object, so their runtime type
 * is decided by whoever fills them, not by this class. Only the three list item classes implement
 * Serializable.
 */
package com.brarevex.wg.modle.bean.other;

import java.io.Serializable;
import java.util.List;

/**
 * 紧急事故详情
 */

public class EmergencyAccidentDetailRecord {
    /**
     * Held as a primitive int, so a record whose code was never set reads 0, exactly like one set
     * to 0 on purpose.
     */
    private int code;
    private String message;
    /**
     * Null until setObject is called, so code that reads nested fields such as the lists has to
     * check getObject() for null first or it throws NullPointerException.
     */
    private ObjectBean object;

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    /**
     * Returns the stored ObjectBean itself, not a copy, so setters called on the returned value
     * change this record too.
     */
    public ObjectBean getObject() {
        return this.object;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Replaces the reference wholesale; a null argument is accepted and simply clears the payload.
     */
    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * Payload node with no behaviour of its own. Its typed fields keep int and String values,
     * while isDeleted, mid and updateTime are declared Object, so reading them as numbers or text
     * needs an instanceof test before any cast, or a ClassCastException follows.
     */
    public static class ObjectBean {
        /**
         * The three lists are held by reference and stay null, not empty, until set, so any loop
         * over them must guard against null.
         */
        private List<AccidentHelpListBean> accidentHelpList;
        private List<AccidentMessageListBean> accidentMessageList;
        private ContingencyPlansBean contingencyPlans;
        /**
         * createTime is kept as raw text and updateTime as Object; no date parsing, and no
         * ordering between the two, happens here.
         */
        private String createTime;
        private int enterpriseId;
        private int enterpriseSecurityFirst;
        private int findUserId;
        private String findUserName;
        private int id;
        private Object isDeleted;
        /**
         * Coordinates are Strings, so numeric use needs parsing: Double.parseDouble("30.25") gives
         * 30.25, while a null value throws NullPointerException and text such as "abc" throws
         * NumberFormatException.
         */
        private String latitude;
        private String liveVideo;
        private String longitdue;
        private Object mid;
        private List<OfficialLetterListBean> officialLetterList;
        private int pid;
        private int safetySupervisionDepartment;
        /**
         * Primitive int with no range check; any value, negative included, is accepted and none is
         * given a meaning by this class.
         */
        private int state;
        private Object updateTime;

        /**
         * Returns the live list, so adding or removing items through it changes what every other
         * holder of this ObjectBean sees.
         */
        public List<AccidentHelpListBean> getAccidentHelpList() {
            return accidentHelpList;
        }

        public List<AccidentMessageListBean> getAccidentMessageList() {
            return accidentMessageList;
        }

        public ContingencyPlansBean getContingencyPlans() {
            return this.contingencyPlans;
        }

        public String getCreateTime() {
            return this.createTime;
        }

        public int getEnterpriseId() {
            return this.enterpriseId;
        }

        public int getEnterpriseSecurityFirst() {
            return this.enterpriseSecurityFirst;
        }

        public int getFindUserId() {
            return this.findUserId;
        }

        public String getFindUserName() {
            return this.findUserName;
        }

        public int getId() {
            return this.id;
        }

        /**
         * Hands back whatever object was stored, possibly null; there is no conversion to boolean.
         */
        public Object getIsDeleted() {
            return this.isDeleted;
        }

        public String getLatitude() {
            return this.latitude;
        }

        public String getLiveVideo() {
            return this.liveVideo;
        }

        /**
         * Pairs with getLatitude, but the two are stored independently, so one can be set while
         * the other is still null.
         */
        public String getLongitdue() {
            return this.longitdue;
        }

        public Object getMid() {
            return this.mid;
        }

        /**
         * Like the other list getters, returns null when setOfficialLetterList was never called.
         */
        public List<OfficialLetterListBean> getOfficialLetterList() {
            return officialLetterList;
        }

        public int getPid() {
            return this.pid;
        }

        public int getSafetySupervisionDepartment() {
            return this.safetySupervisionDepartment;
        }

        public int getState() {
            return this.state;
        }

        public Object getUpdateTime() {
            return this.updateTime;
        }

        /**
         * Stores the caller's list without copying, so later changes the caller makes to that list
         * show up here as well.
         */
        public void setAccidentHelpList(List<AccidentHelpListBean> accidentHelpList) {
            this.accidentHelpList = accidentHelpList;
        }

        public void setAccidentMessageList(List<AccidentMessageListBean> accidentMessageList) {
            this.accidentMessageList = accidentMessageList;
        }

        /**
         * Accepts null; getContingencyPlans then returns null and callers must check before
         * reading any plan field.
         */
        public void setContingencyPlans(ContingencyPlansBean contingencyPlans) {
            this.contingencyPlans = contingencyPlans;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEnterpriseId(int enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public void setEnterpriseSecurityFirst(int enterpriseSecurityFirst) {
            this.enterpriseSecurityFirst = enterpriseSecurityFirst;
        }

        public void setFindUserId(int findUserId) {
            this.findUserId = findUserId;
        }

        public void setFindUserName(String findUserName) {
            this.findUserName = findUserName;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Any object is accepted, so a Boolean, an Integer or a String can all end up here and
         * readers must cope with each.
         */
        public void setIsDeleted(Object isDeleted) {
            this.isDeleted = isDeleted;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLiveVideo(String liveVideo) {
            this.liveVideo = liveVideo;
        }

        public void setLongitdue(String longitdue) {
            this.longitdue = longitdue;
        }

        public void setMid(Object mid) {
            this.mid = mid;
        }

        public void setOfficialLetterList(List<OfficialLetterListBean> officialLetterList) {
            this.officialLetterList = officialLetterList;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public void setSafetySupervisionDepartment(int safetySupervisionDepartment) {
            this.safetySupervisionDepartment = safetySupervisionDepartment;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Plan node that is mostly untyped: of its 21 fields only id and isLook are int and
         * createTime, planFile and planFileAddress are String, the other 16 are Object. It does
         * not implement Serializable, so writing it with ObjectOutputStream throws
         * NotSerializableException.
         */
        public static class ContingencyPlansBean {
            private Object answerTime;
            private Object contingencyPlanViews;
            private String createTime;
            private Object dealType;
            private Object departmentIds;
            /**
             * Declared Object here while ObjectBean.enterpriseId is an int, so the two cannot be
             * compared directly without first converting this value, for example by casting to
             * Number and calling intValue().
             */
            private Object enterpriseId;
            private int id;
            private Object isDeleted;
            /**
             * Unlike most plan fields, isLook is a primitive int, so it can never be null and
             * reads 0 when unset.
             */
            private int isLook;
            private Object passingScore;
            private Object pid;
            /**
             * planFile and planFileAddress are separate Strings; nothing here keeps them
             * consistent with each other.
             */
            private String planFile;
            private String planFileAddress;
            private Object planName;
            private Object planSite;
            private Object planState;
            private Object planType;
            private Object reviewState;
            private Object riskPointIds;
            /**
             * score and passingScore are both Object, so comparing them means casting each to a
             * numeric type first, for example Number, and comparing their doubleValue() results.
             */
            private Object score;
            private Object updateTime;

            public Object getAnswerTime() {
                return this.answerTime;
            }

            public Object getContingencyPlanViews() {
                return this.contingencyPlanViews;
            }

            public String getCreateTime() {
                return this.createTime;
            }

            public Object getDealType() {
                return this.dealType;
            }

            public Object getDepartmentIds() {
                return this.departmentIds;
            }

            public Object getEnterpriseId() {
                return this.enterpriseId;
            }

            public int getId() {
                return this.id;
            }

            public Object getIsDeleted() {
                return this.isDeleted;
            }

            public int getIsLook() {
                return this.isLook;
            }

            public Object getPassingScore() {
                return this.passingScore;
            }

            public Object getPid() {
                return this.pid;
            }

            public String getPlanFile() {
                return this.planFile;
            }

            public String getPlanFileAddress() {
                return this.planFileAddress;
            }

            public Object getPlanName() {
                return this.planName;
            }

            public Object getPlanSite() {
                return this.planSite;
            }

            public Object getPlanState() {
                return this.planState;
            }

            public Object getPlanType() {
                return this.planType;
            }

            public Object getReviewState() {
                return this.reviewState;
            }

            public Object getRiskPointIds() {
                return this.riskPointIds;
            }

            public Object getScore() {
                return this.score;
            }

            public Object getUpdateTime() {
                return this.updateTime;
            }

            public void setAnswerTime(Object answerTime) {
                this.answerTime = answerTime;
            }

            public void setContingencyPlanViews(Object contingencyPlanViews) {
                this.contingencyPlanViews = contingencyPlanViews;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDealType(Object dealType) {
                this.dealType = dealType;
            }

            public void setDepartmentIds(Object departmentIds) {
                this.departmentIds = departmentIds;
            }

            /**
             * Accepts any object, including one of a different type than values stored here
             * before.
             */
            public void setEnterpriseId(Object enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsDeleted(Object isDeleted) {
                this.isDeleted = isDeleted;
            }

            public void setIsLook(int isLook) {
                this.isLook = isLook;
            }

            public void setPassingScore(Object passingScore) {
                this.passingScore = passingScore;
            }

            public void setPid(Object pid) {
                this.pid = pid;
            }

            public void setPlanFile(String planFile) {
                this.planFile = planFile;
            }

            public void setPlanFileAddress(String planFileAddress) {
                this.planFileAddress = planFileAddress;
            }

            public void setPlanName(Object planName) {
                this.planName = planName;
            }

            public void setPlanSite(Object planSite) {
                this.planSite = planSite;
            }

            public void setPlanState(Object planState) {
                this.planState = planState;
            }

            public void setPlanType(Object planType) {
                this.planType = planType;
            }

            public void setReviewState(Object reviewState) {
                this.reviewState = reviewState;
            }

            public void setRiskPointIds(Object riskPointIds) {
                this.riskPointIds = riskPointIds;
            }

            public void setScore(Object score) {
                this.score = score;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }
        }

        /**
         * List item for ObjectBean.accidentMessageList. Apart from updateTime every field is an
         * int or a String, and the class implements Serializable, so instances can be written with
         * Java serialization as long as updateTime holds null or a serializable value.
         */
        public static class AccidentMessageListBean implements Serializable {

            /**
             * Public constant that feeds serialVersionUID; each of the three item classes declares
             * its own copy, each with the value -1L.
             */
            public static final long serializableId = -1L;
            /**
             * Java serialization looks for a static final long with exactly this name; changing
             * the value makes streams written with the old one fail to read back with
             * InvalidClassException.
             */
            private static final long serialVersionUID = serializableId;

            private int aid;
            private String createTime;
            private int enterpriseId;
            private int findUserId;
            private String findUserName;
            private int id;
            /**
             * isFirst, isLook and state are primitive ints with no range enforced; unset ones read
             * 0.
             */
            private int isFirst;
            private int isLook;
            /**
             * Coordinates here are Strings, matching ObjectBean, while the help and letter item
             * classes declare theirs as Object.
             */
            private String latitude;
            private String liveVideo;
            private String longitdue;
            private int state;
            private Object updateTime;

            public int getAid() {
                return aid;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getEnterpriseId() {
                return enterpriseId;
            }

            public int getFindUserId() {
                return findUserId;
            }

            public String getFindUserName() {
                return findUserName;
            }

            public int getId() {
                return id;
            }

            public int getIsFirst() {
                return isFirst;
            }

            public int getIsLook() {
                return isLook;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLiveVideo() {
                return liveVideo;
            }

            public String getLongitdue() {
                return longitdue;
            }

            public int getState() {
                return state;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public void setAid(int aid) {
                this.aid = aid;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setEnterpriseId(int enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public void setFindUserId(int findUserId) {
                this.findUserId = findUserId;
            }

            public void setFindUserName(String findUserName) {
                this.findUserName = findUserName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsFirst(int isFirst) {
                this.isFirst = isFirst;
            }

            public void setIsLook(int isLook) {
                this.isLook = isLook;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public void setLiveVideo(String liveVideo) {
                this.liveVideo = liveVideo;
            }

            public void setLongitdue(String longitdue) {
                this.longitdue = longitdue;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }
        }

        /**
         * List item for ObjectBean.accidentHelpList. It is Serializable but declares ten Object
         * fields (aid, helpUserId, helpVideo, isDeleted, latitude, longitdue, the three revert
         * fields and updateTime), and every non-null value in them must itself be Serializable or
         * writing the item throws NotSerializableException.
         */
        public static class AccidentHelpListBean implements Serializable {

            /**
             * Same -1L value as in the other item classes, but this constant belongs to this class
             * alone, so editing it does not change the others.
             */
            public static final long serializableId = -1L;
            private static final long serialVersionUID = serializableId;

            private Object aid;
            private String createTime;
            /**
             * helpMessage and helpUserName are typed String while the matching user id is Object,
             * and nothing checks the name against the id.
             */
            private String helpMessage;
            private Object helpUserId;
            private String helpUserName;
            private Object helpVideo;
            private int id;
            private Object isDeleted;
            private int isLook;
            private Object latitude;
            private Object longitdue;
            /**
             * The three revert fields are independent Objects; setting one neither sets nor clears
             * the others.
             */
            private Object revertMessage;
            private Object revertUserId;
            private Object revertUserName;
            private int state;
            private Object updateTime;

            public Object getAid() {
                return aid;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getHelpMessage() {
                return helpMessage;
            }

            public Object getHelpUserId() {
                return helpUserId;
            }

            public String getHelpUserName() {
                return helpUserName;
            }

            public Object getHelpVideo() {
                return helpVideo;
            }

            public int getId() {
                return id;
            }

            public Object getIsDeleted() {
                return isDeleted;
            }

            public int getIsLook() {
                return isLook;
            }

            /**
             * Returns Object, unlike the String latitude of ObjectBean, so parsing it needs a null
             * check and a cast or toString() first.
             */
            public Object getLatitude() {
                return latitude;
            }

            public Object getLongitdue() {
                return longitdue;
            }

            public Object getRevertMessage() {
                return revertMessage;
            }

            public Object getRevertUserId() {
                return revertUserId;
            }

            public Object getRevertUserName() {
                return revertUserName;
            }

            public int getState() {
                return state;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public void setAid(Object aid) {
                this.aid = aid;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setHelpMessage(String helpMessage) {
                this.helpMessage = helpMessage;
            }

            public void setHelpUserId(Object helpUserId) {
                this.helpUserId = helpUserId;
            }

            public void setHelpUserName(String helpUserName) {
                this.helpUserName = helpUserName;
            }

            public void setHelpVideo(Object helpVideo) {
                this.helpVideo = helpVideo;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsDeleted(Object isDeleted) {
                this.isDeleted = isDeleted;
            }

            public void setIsLook(int isLook) {
                this.isLook = isLook;
            }

            public void setLatitude(Object latitude) {
                this.latitude = latitude;
            }

            public void setLongitdue(Object longitdue) {
                this.longitdue = longitdue;
            }

            public void setRevertMessage(Object revertMessage) {
                this.revertMessage = revertMessage;
            }

            public void setRevertUserId(Object revertUserId) {
                this.revertUserId = revertUserId;
            }

            public void setRevertUserName(Object revertUserName) {
                this.revertUserName = revertUserName;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }
        }

        /**
         * List item for ObjectBean.officialLetterList, shaped like the help item: Serializable,
         * with createTime, letterMessage and letterUserName as Strings, id, isLook and state as
         * ints and the rest as Object.
         */
        public static class OfficialLetterListBean implements Serializable {

            /**
             * Per-class copy of the -1L constant that becomes this class's serialVersionUID.
             */
            public static final long serializableId = -1L;
            private static final long serialVersionUID = serializableId;

            private Object aid;
            private String createTime;
            private int id;
            private Object isDeleted;
            private int isLook;
            private Object latitude;
            private String letterMessage;
            private Object letterUserId;
            private String letterUserName;
            /**
             * letterVideo is Object, so no format is enforced and any value, null included, is
             * kept.
             */
            private Object letterVideo;
            private Object longitdue;
            private int state;
            private Object updateTime;

            public Object getAid() {
                return aid;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getId() {
                return id;
            }

            public Object getIsDeleted() {
                return isDeleted;
            }

            public int getIsLook() {
                return isLook;
            }

            public Object getLatitude() {
                return latitude;
            }

            public String getLetterMessage() {
                return letterMessage;
            }

            public Object getLetterUserId() {
                return letterUserId;
            }

            public String getLetterUserName() {
                return letterUserName;
            }

            public Object getLetterVideo() {
                return letterVideo;
            }

            public Object getLongitdue() {
                return longitdue;
            }

            public int getState() {
                return state;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public void setAid(Object aid) {
                this.aid = aid;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsDeleted(Object isDeleted) {
                this.isDeleted = isDeleted;
            }

            public void setIsLook(int isLook) {
                this.isLook = isLook;
            }

            public void setLatitude(Object latitude) {
                this.latitude = latitude;
            }

            public void setLetterMessage(String letterMessage) {
                this.letterMessage = letterMessage;
            }

            public void setLetterUserId(Object letterUserId) {
                this.letterUserId = letterUserId;
            }

            public void setLetterUserName(String letterUserName) {
                this.letterUserName = letterUserName;
            }

            public void setLetterVideo(Object letterVideo) {
                this.letterVideo = letterVideo;
            }

            /**
             * Stored separately from latitude; setting one leaves the other untouched.
             */
            public void setLongitdue(Object longitdue) {
                this.longitdue = longitdue;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }
        }
    }
}
