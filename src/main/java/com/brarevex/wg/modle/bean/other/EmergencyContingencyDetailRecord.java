/*
 * Holds one detail result: an int code, a message and an ObjectBean whose fields describe one
 * record (name, file, file address, site, type, state, review state, two scores, times) plus one
 * nested ContingencyPlanViewsBean with a user, an opinion and times. Both nested classes implement
 * Serializable with a fixed serialVersionUID, while the outer record does not. An ObjectBean can
 * pass through Java serialization as long as its Object-typed fields hold serializable values or
 * null. Values are only stored and returned, never computed.
 */
package com.brarevex.wg.modle.bean.other;

import java.io.Serializable;

public class EmergencyContingencyDetailRecord {

    private int code;
    private String message;
    private ObjectBean object;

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
     * As a static nested class it holds no reference to an enclosing record, so implementing
     * Serializable here is enough even though EmergencyContingencyDetailRecord itself does not.
     */
    public static class ObjectBean implements Serializable {
        /**
         * Public copy of the version number so other code can read it; serialVersionUID below
         * takes its value from this constant.
         */
        public static final long serializableId = -1;
        /**
         * Java serialization compares this value when reading; if it changes, data written with -1
         * fails to deserialize with InvalidClassException.
         */
        private static final long serialVersionUID = serializableId;

        private String answerTime;
        /**
         * Null until set. Its class also implements Serializable, which Java serialization needs
         * of a non-null value here; otherwise writing would fail with NotSerializableException.
         */
        private ContingencyPlanViewsBean contingencyPlanViews;
        private String createTime;
        /**
         * dealType and isDeleted are Object: serialization works only if the runtime values stored
         * in them are serializable or null, and readers need an instanceof check before casting.
         */
        private Object dealType;
        /**
         * departmentIds and riskPointIds are each a single string; this class does no splitting of
         * them into separate ids.
         */
        private String departmentIds;
        private int enterpriseId;
        /**
         * id is a String here while pid is an int; in EmergencyContingencyRecord's ListBean pid is
         * a String, so copying between the two needs Integer.parseInt one way and String.valueOf
         * the other.
         */
        private String id;
        private Object isDeleted;
        /**
         * passingScore and score are ints defaulting to 0, and nothing here compares them, so any
         * comparison between the two is left to the caller.
         */
        private int passingScore;
        private int pid;
        private String planFile;
        private String planFileAddress;
        private String planName;
        private String planSite;
        private int planState;
        private int planType;
        private int reviewState;
        private String riskPointIds;
        private int score;
        private String updateTime;

        public String getAnswerTime() {
            return answerTime;
        }

        public ContingencyPlanViewsBean getContingencyPlanViews() {
            return contingencyPlanViews;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Object getDealType() {
            return dealType;
        }

        public String getDepartmentIds() {
            return departmentIds;
        }

        public int getEnterpriseId() {
            return enterpriseId;
        }

        public String getId() {
            return id;
        }

        public Object getIsDeleted() {
            return isDeleted;
        }

        public int getPassingScore() {
            return passingScore;
        }

        public int getPid() {
            return pid;
        }

        public String getPlanFile() {
            return planFile;
        }

        public String getPlanFileAddress() {
            return planFileAddress;
        }

        public String getPlanName() {
            return planName;
        }

        public String getPlanSite() {
            return planSite;
        }

        public int getPlanState() {
            return planState;
        }

        public int getPlanType() {
            return planType;
        }

        public int getReviewState() {
            return reviewState;
        }

        public String getRiskPointIds() {
            return riskPointIds;
        }

        public int getScore() {
            return score;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setAnswerTime(String answerTime) {
            this.answerTime = answerTime;
        }

        public void setContingencyPlanViews(ContingencyPlanViewsBean contingencyPlanViews) {
            this.contingencyPlanViews = contingencyPlanViews;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDealType(Object dealType) {
            this.dealType = dealType;
        }

        public void setDepartmentIds(String departmentIds) {
            this.departmentIds = departmentIds;
        }

        public void setEnterpriseId(int enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsDeleted(Object isDeleted) {
            this.isDeleted = isDeleted;
        }

        public void setPassingScore(int passingScore) {
            this.passingScore = passingScore;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public void setPlanFile(String planFile) {
            this.planFile = planFile;
        }

        public void setPlanFileAddress(String planFileAddress) {
            this.planFileAddress = planFileAddress;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public void setPlanSite(String planSite) {
            this.planSite = planSite;
        }

        public void setPlanState(int planState) {
            this.planState = planState;
        }

        public void setPlanType(int planType) {
            this.planType = planType;
        }

        public void setReviewState(int reviewState) {
            this.reviewState = reviewState;
        }

        public void setRiskPointIds(String riskPointIds) {
            this.riskPointIds = riskPointIds;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }


        /**
         * Static and nested inside ObjectBean, so it serializes without an outer instance; it
         * declares its own serialVersionUID of -1, separate from ObjectBean's even though the
         * values are equal.
         */
        public static class ContingencyPlanViewsBean implements Serializable {
            public static final long serializableId = -1;
            private static final long serialVersionUID = serializableId;

            /**
             * createdTime and id are Object while pid is a String and userId an int; an unset
             * userId reads 0 and the others read null.
             */
            private Object createdTime;
            private Object id;
            private String opinion;
            private String pid;
            private int userId;
            private String userName;

            public Object getCreatedTime() {
                return createdTime;
            }

            public Object getId() {
                return id;
            }

            public String getOpinion() {
                return opinion;
            }

            public String getPid() {
                return pid;
            }

            public int getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setCreatedTime(Object createdTime) {
                this.createdTime = createdTime;
            }

            public void setId(Object id) {
                this.id = id;
            }

            public void setOpinion(String opinion) {
                this.opinion = opinion;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }
}
