/*
 * Holds an int code, a message and an ObjectBean describing one work item, which in turn holds a
 * list of CheckListBean rows. Every member is a private field behind a getter and setter that pass
 * values through unchanged, with no checks or conversions. acceptorId, acceptorName,
 * acceptorOpinion and cusEntName are typed Object, so their runtime class depends on whatever
 * fills them, and callers must test or cast before use. Times stay as Strings.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class WorkDetailRecord {

    private int code;
    private String message;
    /**
     * Null until setObject runs, so reading its fields needs a null check first.
     */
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
     * Every getter returns its field directly and every setter overwrites it without validation,
     * so a partly filled bean is an ordinary state here.
     */
    public static class ObjectBean {

        /**
         * Typed Object rather than int or String. The value may be null or any reference type, and
         * a cast or toString is needed before display or comparison.
         */
        private Object acceptorId;
        private Object acceptorName;
        private Object acceptorOpinion;
        /**
         * auditorId, cusEntId, id, outEntId, workChargeId, workStatus, workTypeId and workUserId
         * are primitive ints. Each reads 0 when never set, so 0 cannot separately mean "absent".
         */
        private int auditorId;
        private String auditorName;
        private String auditorOpinion;
        private int cusEntId;
        /**
         * Typed Object like the acceptor fields, unlike outEntName, which is a String.
         */
        private Object cusEntName;
        private String emergencyMeasure;
        /**
         * startTime and endTime are Strings that are not parsed here, so ordering or arithmetic on
         * them needs the caller to parse them first.
         */
        private String endTime;
        private int id;
        private int outEntId;
        private String outEntName;
        private String riskMeasures;
        private String startTime;
        private int workChargeId;
        private String workChargeName;
        private String workFlow;
        /**
         * workName, workRisk, workSite, workFlow, riskMeasures and emergencyMeasure are free
         * Strings stored without length or content checks.
         */
        private String workName;
        private String workRisk;
        private String workSite;
        /**
         * workStatus is a bare int, and this class defines no values or transitions for it.
         */
        private int workStatus;
        private int workTypeId;
        private String workTypeName;
        private int workUserId;
        private String workUserName;
        /**
         * Null until set. getCheckList returns this same List instance, so changes made through it
         * alter the record.
         */
        private List<CheckListBean> checkList;

        /**
         * Returns Object, so compare with equals or cast first, since == on boxed values compares
         * references.
         */
        public Object getAcceptorId() {
            return acceptorId;
        }

        public Object getAcceptorName() {
            return acceptorName;
        }

        public Object getAcceptorOpinion() {
            return acceptorOpinion;
        }

        public int getAuditorId() {
            return auditorId;
        }

        public String getAuditorName() {
            return auditorName;
        }

        public String getAuditorOpinion() {
            return auditorOpinion;
        }

        public int getCusEntId() {
            return cusEntId;
        }

        /**
         * Returns Object. String.valueOf displays it and turns null into the text "null".
         */
        public Object getCusEntName() {
            return cusEntName;
        }

        public String getEmergencyMeasure() {
            return emergencyMeasure;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getId() {
            return id;
        }

        public int getOutEntId() {
            return outEntId;
        }

        public String getOutEntName() {
            return outEntName;
        }

        public String getRiskMeasures() {
            return riskMeasures;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getWorkChargeId() {
            return workChargeId;
        }

        public String getWorkChargeName() {
            return workChargeName;
        }

        public String getWorkFlow() {
            return workFlow;
        }

        public String getWorkName() {
            return workName;
        }

        public String getWorkRisk() {
            return workRisk;
        }

        public String getWorkSite() {
            return workSite;
        }

        public int getWorkStatus() {
            return workStatus;
        }

        public int getWorkTypeId() {
            return workTypeId;
        }

        public String getWorkTypeName() {
            return workTypeName;
        }

        public int getWorkUserId() {
            return workUserId;
        }

        public String getWorkUserName() {
            return workUserName;
        }

        /**
         * Returns the stored list, not a copy, and may return null.
         */
        public List<CheckListBean> getCheckList() {
            return checkList;
        }

        /**
         * Accepts any Object, and whatever class is stored here is what getAcceptorId hands back.
         */
        public void setAcceptorId(Object acceptorId) {
            this.acceptorId = acceptorId;
        }

        public void setAcceptorName(Object acceptorName) {
            this.acceptorName = acceptorName;
        }

        public void setAcceptorOpinion(Object acceptorOpinion) {
            this.acceptorOpinion = acceptorOpinion;
        }

        public void setAuditorId(int auditorId) {
            this.auditorId = auditorId;
        }

        public void setAuditorName(String auditorName) {
            this.auditorName = auditorName;
        }

        public void setAuditorOpinion(String auditorOpinion) {
            this.auditorOpinion = auditorOpinion;
        }

        public void setCusEntId(int cusEntId) {
            this.cusEntId = cusEntId;
        }

        public void setCusEntName(Object cusEntName) {
            this.cusEntName = cusEntName;
        }

        public void setEmergencyMeasure(String emergencyMeasure) {
            this.emergencyMeasure = emergencyMeasure;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOutEntId(int outEntId) {
            this.outEntId = outEntId;
        }

        public void setOutEntName(String outEntName) {
            this.outEntName = outEntName;
        }

        public void setRiskMeasures(String riskMeasures) {
            this.riskMeasures = riskMeasures;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setWorkChargeId(int workChargeId) {
            this.workChargeId = workChargeId;
        }

        public void setWorkChargeName(String workChargeName) {
            this.workChargeName = workChargeName;
        }

        public void setWorkFlow(String workFlow) {
            this.workFlow = workFlow;
        }

        public void setWorkName(String workName) {
            this.workName = workName;
        }

        public void setWorkRisk(String workRisk) {
            this.workRisk = workRisk;
        }

        public void setWorkSite(String workSite) {
            this.workSite = workSite;
        }

        public void setWorkStatus(int workStatus) {
            this.workStatus = workStatus;
        }

        public void setWorkTypeId(int workTypeId) {
            this.workTypeId = workTypeId;
        }

        public void setWorkTypeName(String workTypeName) {
            this.workTypeName = workTypeName;
        }

        public void setWorkUserId(int workUserId) {
            this.workUserId = workUserId;
        }

        public void setWorkUserName(String workUserName) {
            this.workUserName = workUserName;
        }

        /**
         * Keeps the caller's list reference, so later edits to that list show through
         * getCheckList.
         */
        public void setCheckList(List<CheckListBean> checkList) {
            this.checkList = checkList;
        }

        /**
         * One row of the check list: an id, operateTime as a String, the operator's id and name,
         * an opinion and workApplyId, all behind pass-through accessors. int fields default to 0
         * when unset.
         */
        public static class CheckListBean {

            private int id;
            /**
             * Kept as an unparsed String.
             */
            private String operateTime;
            private int operatorId;
            private String operatorName;
            private String opinion;
            /**
             * Only an int, and this class does not tie it to any ObjectBean id.
             */
            private int workApplyId;

            public int getId() {
                return id;
            }

            public String getOperateTime() {
                return operateTime;
            }

            public int getOperatorId() {
                return operatorId;
            }

            public String getOperatorName() {
                return operatorName;
            }

            public String getOpinion() {
                return opinion;
            }

            public int getWorkApplyId() {
                return workApplyId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setOperateTime(String operateTime) {
                this.operateTime = operateTime;
            }

            public void setOperatorId(int operatorId) {
                this.operatorId = operatorId;
            }

            public void setOperatorName(String operatorName) {
                this.operatorName = operatorName;
            }

            public void setOpinion(String opinion) {
                this.opinion = opinion;
            }

            public void setWorkApplyId(int workApplyId) {
                this.workApplyId = workApplyId;
            }
        }
    }
}
