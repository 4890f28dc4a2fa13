/*
 * Holds a status code, a message and a list of ObjectBean items, each a flat set of fields read
 * and written through plain getters and setters. Nothing is computed or checked; every accessor
 * stores or returns its field as is, so the value set is exactly the value read back. Many item
 * fields are typed Object and accept any value, so any reader must check the runtime type before
 * casting. The hiddenDanger field nests an item type from NotZgRiskDetailRecord, so one record can
 * carry an item of that other shape.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class RiskConditionListRecord {

    /**
     * Primitive int, so it reads 0 until setCode runs, and an unset code can't be told apart from
     * a real 0.
     */
    private int code;
    private String message;
    /**
     * Null until setObject runs; code that loops over getObject() must check for null first.
     */
    private List<ObjectBean> object;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list reference itself, so items added or removed through it change this
     * record's list.
     */
    public List<ObjectBean> getObject() {
        return object;
    }

    /**
     * Keeps the caller's list by reference; later changes the caller makes to that list show up
     * here too.
     */
    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    /**
     * One item of the list; none of its accessors touches any field but its own, so setting one
     * value never changes another.
     */
    public static class ObjectBean {

        private String id;
        /**
         * Typed Object, so it takes any value; readers must test the runtime type, for example
         * with instanceof, before casting, or a ClassCastException follows.
         */
        private Object orgId;
        private String riskPointName;
        /**
         * riskPointId is an int while id is a String, so the two ids can't be compared without
         * converting one of them.
         */
        private int riskPointId;
        private Object enterpriseId;
        private Object inspectUserId;
        private Object inspectUserName;
        private Object inspectContent;
        private Object inspectContentId;
        private Object inspectContentPhoto;
        private Object inspectSituation;
        private Object inspectContentResult;
        private Object inspectResult;
        private Object inspectResultPhoto;
        private Object inspectType;
        /**
         * startTime, endTime and inspectDate are plain strings with no parsing or format check
         * here, so any date math needs the caller to parse them first.
         */
        private String startTime;
        private String endTime;
        /**
         * No range check is made on state; an item whose state was never set reads 0.
         */
        private int state;
        private Object taskTemplateId;
        private Object taskCycle;
        private String inspectDate;
        private Object inchargeUserId;
        private Object inchargeUserName;
        private Object escortUserId;
        private Object escortUserName;
        private Object escortPhoto;
        private Object createDate;
        private Object totalTask;
        private Object unComplete;
        /**
         * hiddenDangerIds is one String, hiddenDangers an Object and hiddenDanger a typed item;
         * the three are stored separately and nothing here keeps them consistent.
         */
        private String hiddenDangerIds;
        private Object hiddenDangers;
        private Object complete;

        /**
         * Returns complete as stored; like totalTask and unComplete it is an Object, so a count
         * held here must be cast to a number before any arithmetic.
         */
        public Object getComplete() {
            return complete;
        }

        public void setComplete(Object complete) {
            this.complete = complete;
        }

        private Object transferState;
        private Object remark;
        /**
         * Typed as NotZgRiskDetailRecord.ObjectBean, so it holds an item of that record's shape;
         * it is null until setHiddenDanger runs.
         */
        private NotZgRiskDetailRecord.ObjectBean hiddenDanger;
        private Object riskPointContent;
        private Object tasksCanPoint;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Object getOrgId() {
            return orgId;
        }

        public void setOrgId(Object orgId) {
            this.orgId = orgId;
        }

        public String getRiskPointName() {
            return riskPointName;
        }

        public void setRiskPointName(String riskPointName) {
            this.riskPointName = riskPointName;
        }

        /**
         * Returns 0 when the id was never set, since the field is a primitive int.
         */
        public int getRiskPointId() {
            return riskPointId;
        }

        public void setRiskPointId(int riskPointId) {
            this.riskPointId = riskPointId;
        }

        public Object getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(Object enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public Object getInspectUserId() {
            return inspectUserId;
        }

        public void setInspectUserId(Object inspectUserId) {
            this.inspectUserId = inspectUserId;
        }

        public Object getInspectUserName() {
            return inspectUserName;
        }

        public void setInspectUserName(Object inspectUserName) {
            this.inspectUserName = inspectUserName;
        }

        public Object getInspectContent() {
            return inspectContent;
        }

        public void setInspectContent(Object inspectContent) {
            this.inspectContent = inspectContent;
        }

        public Object getInspectContentId() {
            return inspectContentId;
        }

        public void setInspectContentId(Object inspectContentId) {
            this.inspectContentId = inspectContentId;
        }

        public Object getInspectContentPhoto() {
            return inspectContentPhoto;
        }

        public void setInspectContentPhoto(Object inspectContentPhoto) {
            this.inspectContentPhoto = inspectContentPhoto;
        }

        public Object getInspectSituation() {
            return inspectSituation;
        }

        public void setInspectSituation(Object inspectSituation) {
            this.inspectSituation = inspectSituation;
        }

        public Object getInspectContentResult() {
            return inspectContentResult;
        }

        public void setInspectContentResult(Object inspectContentResult) {
            this.inspectContentResult = inspectContentResult;
        }

        public Object getInspectResult() {
            return inspectResult;
        }

        public void setInspectResult(Object inspectResult) {
            this.inspectResult = inspectResult;
        }

        public Object getInspectResultPhoto() {
            return inspectResultPhoto;
        }

        public void setInspectResultPhoto(Object inspectResultPhoto) {
            this.inspectResultPhoto = inspectResultPhoto;
        }

        public Object getInspectType() {
            return inspectType;
        }

        public void setInspectType(Object inspectType) {
            this.inspectType = inspectType;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        /**
         * Returns the raw int; any mapping of its values to meanings lives outside this class.
         */
        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public Object getTaskTemplateId() {
            return taskTemplateId;
        }

        public void setTaskTemplateId(Object taskTemplateId) {
            this.taskTemplateId = taskTemplateId;
        }

        public Object getTaskCycle() {
            return taskCycle;
        }

        public void setTaskCycle(Object taskCycle) {
            this.taskCycle = taskCycle;
        }

        public String getInspectDate() {
            return inspectDate;
        }

        public void setInspectDate(String inspectDate) {
            this.inspectDate = inspectDate;
        }

        public Object getInchargeUserId() {
            return inchargeUserId;
        }

        public void setInchargeUserId(Object inchargeUserId) {
            this.inchargeUserId = inchargeUserId;
        }

        public Object getInchargeUserName() {
            return inchargeUserName;
        }

        public void setInchargeUserName(Object inchargeUserName) {
            this.inchargeUserName = inchargeUserName;
        }

        public Object getEscortUserId() {
            return escortUserId;
        }

        public void setEscortUserId(Object escortUserId) {
            this.escortUserId = escortUserId;
        }

        public Object getEscortUserName() {
            return escortUserName;
        }

        public void setEscortUserName(Object escortUserName) {
            this.escortUserName = escortUserName;
        }

        public Object getEscortPhoto() {
            return escortPhoto;
        }

        public void setEscortPhoto(Object escortPhoto) {
            this.escortPhoto = escortPhoto;
        }

        public Object getCreateDate() {
            return createDate;
        }

        public void setCreateDate(Object createDate) {
            this.createDate = createDate;
        }

        /**
         * Returns null when never set, so code that unboxes or casts the value must handle null
         * before treating it as a count.
         */
        public Object getTotalTask() {
            return totalTask;
        }

        public void setTotalTask(Object totalTask) {
            this.totalTask = totalTask;
        }

        public Object getUnComplete() {
            return unComplete;
        }

        public void setUnComplete(Object unComplete) {
            this.unComplete = unComplete;
        }

        public String getHiddenDangerIds() {
            return hiddenDangerIds;
        }

        public void setHiddenDangerIds(String hiddenDangerIds) {
            this.hiddenDangerIds = hiddenDangerIds;
        }

        public Object getHiddenDangers() {
            return hiddenDangers;
        }

        public void setHiddenDangers(Object hiddenDangers) {
            this.hiddenDangers = hiddenDangers;
        }

        public Object getTransferState() {
            return transferState;
        }

        public void setTransferState(Object transferState) {
            this.transferState = transferState;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        /**
         * Returns the nested item by reference, so changes made through it are seen by this item.
         */
        public NotZgRiskDetailRecord.ObjectBean getHiddenDanger() {
            return hiddenDanger;
        }

        /**
         * Stores the reference passed in; null is accepted and clears the nested item.
         */
        public void setHiddenDanger(NotZgRiskDetailRecord.ObjectBean hiddenDanger) {
            this.hiddenDanger = hiddenDanger;
        }

        public Object getRiskPointContent() {
            return riskPointContent;
        }

        public void setRiskPointContent(Object riskPointContent) {
            this.riskPointContent = riskPointContent;
        }

        public Object getTasksCanPoint() {
            return tasksCanPoint;
        }

        public void setTasksCanPoint(Object tasksCanPoint) {
            this.tasksCanPoint = tasksCanPoint;
        }
    }
}
