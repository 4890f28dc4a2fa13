/*
 * Holds a result made of an int code, a message and a list of item records, where each item is a
 * flat ObjectBean of inspection, escort, task and risk-point values. Every member is a private
 * field reached through a getter and a setter. Nothing is validated, computed or copied, so
 * whoever fills an instance decides what each value means, and readers get back exactly the
 * references that were stored.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

/**
 * A new instance has code 0 and a null message and object, so a record that was never filled reads
 * as code 0 with no items.
 */
public class RiskConditionListRecord {

    private int code;
    private String message;
    /**
     * The list is neither copied nor wrapped, so adding to or clearing the list passed to
     * setObject, or the one returned by getObject, changes this record's contents too.
     */
    private List<ObjectBean> object;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns null, not an empty list, until setObject is called, so iterate only after a null
     * check.
     */
    public List<ObjectBean> getObject() {
        return object;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    /**
     * One item of the list. Most fields are typed Object, so any value is accepted, whether a
     * String, a number, a nested structure or null. A reader must check the runtime type, for
     * example with instanceof, before casting, or a ClassCastException follows.
     */
    public static class ObjectBean {

        private Object complete;
        private Object createDate;
        private String endTime;
        private Object enterpriseId;
        private Object escortPhoto;
        private Object escortUserId;
        private Object escortUserName;
        /**
         * Uses the item type nested in NotZgRiskDetailRecord, so changing that nested class also
         * changes what this field can hold.
         */
        private NotZgRiskDetailRecord.ObjectBean hiddenDanger;
        /**
         * hiddenDangerIds is one String while hiddenDangers is an untyped Object; the class
         * neither splits the ids nor keeps the two fields in step, so either may be set without
         * the other.
         */
        private String hiddenDangerIds;
        private Object hiddenDangers;
        private String id;
        private Object inchargeUserId;
        private Object inchargeUserName;
        private Object inspectContent;
        private Object inspectContentId;
        private Object inspectContentPhoto;
        private Object inspectContentResult;
        /**
         * startTime, endTime and inspectDate are raw Strings and createDate is an Object. None of
         * them is parsed or checked, so any text, including empty text, is accepted, and ordering
         * items by time needs the caller's own parsing.
         */
        private String inspectDate;
        private Object inspectResult;
        private Object inspectResultPhoto;
        private Object inspectSituation;
        private Object inspectType;
        private Object inspectUserId;
        private Object inspectUserName;
        private Object orgId;
        private Object remark;
        private Object riskPointContent;
        /**
         * riskPointId and state are primitive ints, so an item that never had them set reads back
         * 0, and a real 0 cannot be told apart from an unset value.
         */
        private int riskPointId;
        private String riskPointName;
        private String startTime;
        private int state;
        private Object taskCycle;
        private Object taskTemplateId;
        private Object tasksCanPoint;
        private Object totalTask;
        private Object transferState;
        private Object unComplete;

        public Object getComplete() {
            return complete;
        }

        public Object getCreateDate() {
            return createDate;
        }

        public String getEndTime() {
            return endTime;
        }

        public Object getEnterpriseId() {
            return enterpriseId;
        }

        public Object getEscortPhoto() {
            return escortPhoto;
        }

        public Object getEscortUserId() {
            return escortUserId;
        }

        public Object getEscortUserName() {
            return escortUserName;
        }

        /**
         * Returns the same nested object that was stored, or null if none was set, so changes made
         * through it are seen by every holder of this item.
         */
        public NotZgRiskDetailRecord.ObjectBean getHiddenDanger() {
            return hiddenDanger;
        }

        public String getHiddenDangerIds() {
            return hiddenDangerIds;
        }

        public Object getHiddenDangers() {
            return hiddenDangers;
        }

        /**
         * id is held as a String, riskPointId as an int and the other id fields as untyped
         * Objects, so identifiers of different kinds cannot be compared without the caller
         * converting them.
         */
        public String getId() {
            return id;
        }

        public Object getInchargeUserId() {
            return inchargeUserId;
        }

        public Object getInchargeUserName() {
            return inchargeUserName;
        }

        public Object getInspectContent() {
            return inspectContent;
        }

        public Object getInspectContentId() {
            return inspectContentId;
        }

        public Object getInspectContentPhoto() {
            return inspectContentPhoto;
        }

        public Object getInspectContentResult() {
            return inspectContentResult;
        }

        public String getInspectDate() {
            return inspectDate;
        }

        public Object getInspectResult() {
            return inspectResult;
        }

        public Object getInspectResultPhoto() {
            return inspectResultPhoto;
        }

        public Object getInspectSituation() {
            return inspectSituation;
        }

        public Object getInspectType() {
            return inspectType;
        }

        public Object getInspectUserId() {
            return inspectUserId;
        }

        public Object getInspectUserName() {
            return inspectUserName;
        }

        public Object getOrgId() {
            return orgId;
        }

        public Object getRemark() {
            return remark;
        }

        public Object getRiskPointContent() {
            return riskPointContent;
        }

        public int getRiskPointId() {
            return riskPointId;
        }

        public String getRiskPointName() {
            return riskPointName;
        }

        public String getStartTime() {
            return startTime;
        }

        /**
         * Returns 0 for an item whose state was never set; no state number has a special meaning
         * in this class.
         */
        public int getState() {
            return state;
        }

        public Object getTaskCycle() {
            return taskCycle;
        }

        public Object getTaskTemplateId() {
            return taskTemplateId;
        }

        public Object getTasksCanPoint() {
            return tasksCanPoint;
        }

        public Object getTotalTask() {
            return totalTask;
        }

        public Object getTransferState() {
            return transferState;
        }

        public Object getUnComplete() {
            return unComplete;
        }

        /**
         * complete, unComplete and totalTask are independent Objects; setting one neither updates
         * nor checks the others, so no sum between them is kept.
         */
        public void setComplete(Object complete) {
            this.complete = complete;
        }

        public void setCreateDate(Object createDate) {
            this.createDate = createDate;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setEnterpriseId(Object enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public void setEscortPhoto(Object escortPhoto) {
            this.escortPhoto = escortPhoto;
        }

        public void setEscortUserId(Object escortUserId) {
            this.escortUserId = escortUserId;
        }

        public void setEscortUserName(Object escortUserName) {
            this.escortUserName = escortUserName;
        }

        public void setHiddenDanger(NotZgRiskDetailRecord.ObjectBean hiddenDanger) {
            this.hiddenDanger = hiddenDanger;
        }

        public void setHiddenDangerIds(String hiddenDangerIds) {
            this.hiddenDangerIds = hiddenDangerIds;
        }

        public void setHiddenDangers(Object hiddenDangers) {
            this.hiddenDangers = hiddenDangers;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInchargeUserId(Object inchargeUserId) {
            this.inchargeUserId = inchargeUserId;
        }

        public void setInchargeUserName(Object inchargeUserName) {
            this.inchargeUserName = inchargeUserName;
        }

        public void setInspectContent(Object inspectContent) {
            this.inspectContent = inspectContent;
        }

        public void setInspectContentId(Object inspectContentId) {
            this.inspectContentId = inspectContentId;
        }

        public void setInspectContentPhoto(Object inspectContentPhoto) {
            this.inspectContentPhoto = inspectContentPhoto;
        }

        public void setInspectContentResult(Object inspectContentResult) {
            this.inspectContentResult = inspectContentResult;
        }

        public void setInspectDate(String inspectDate) {
            this.inspectDate = inspectDate;
        }

        public void setInspectResult(Object inspectResult) {
            this.inspectResult = inspectResult;
        }

        public void setInspectResultPhoto(Object inspectResultPhoto) {
            this.inspectResultPhoto = inspectResultPhoto;
        }

        public void setInspectSituation(Object inspectSituation) {
            this.inspectSituation = inspectSituation;
        }

        public void setInspectType(Object inspectType) {
            this.inspectType = inspectType;
        }

        public void setInspectUserId(Object inspectUserId) {
            this.inspectUserId = inspectUserId;
        }

        public void setInspectUserName(Object inspectUserName) {
            this.inspectUserName = inspectUserName;
        }

        public void setOrgId(Object orgId) {
            this.orgId = orgId;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public void setRiskPointContent(Object riskPointContent) {
            this.riskPointContent = riskPointContent;
        }

        /**
         * Takes a primitive int, so null cannot be stored; passing a null Integer throws
         * NullPointerException when it is unboxed at the call site.
         */
        public void setRiskPointId(int riskPointId) {
            this.riskPointId = riskPointId;
        }

        public void setRiskPointName(String riskPointName) {
            this.riskPointName = riskPointName;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setTaskCycle(Object taskCycle) {
            this.taskCycle = taskCycle;
        }

        public void setTaskTemplateId(Object taskTemplateId) {
            this.taskTemplateId = taskTemplateId;
        }

        public void setTasksCanPoint(Object tasksCanPoint) {
            this.tasksCanPoint = tasksCanPoint;
        }

        public void setTotalTask(Object totalTask) {
            this.totalTask = totalTask;
        }

        public void setTransferState(Object transferState) {
            this.transferState = transferState;
        }

        /**
         * Like every setter here, this one replaces the previous value outright with no merge or
         * check, so when the same field is set twice the last call wins.
         */
        public void setUnComplete(Object unComplete) {
            this.unComplete = unComplete;
        }

    }
}
