/*
 * Wraps one response in an int code, a message and a nested ObjectBean, and the nested bean
 * carries a single handover entry: ids, names and sign strings for a handing side and a taking
 * side, department and enterprise ids, inspection text and photo strings, status and type ints,
 * and a list of HiddenDangers. Every member is a plain getter or setter over its field, with no
 * validation, copying or derived values, so whatever builds the object fills it field by field and
 * readers get the values back unchanged. Only the nested bean implements Serializable.
 */
package com.brarevex.wg.modle.bean.other;

import java.io.Serializable;
import java.util.List;

/**
 * The envelope itself does not implement Serializable, so only the nested ObjectBean can go
 * through Java serialization on its own.
 */
public class HandoverRecord {

    /**
     * Stays 0 until set, as does every int field here, so an unset value and a real 0 read the
     * same.
     */
    private int code;
    private String message;
    /**
     * Null until setObject is called; getObject hands back that same reference.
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
     * Static nested, so it needs no HandoverRecord instance and can be built or serialized apart
     * from the envelope.
     */
    public static class ObjectBean implements Serializable{

        /**
         * serialVersionUID takes its value from this constant, so editing it changes the
         * serialized class version, and data written under -1 would then fail to read back with
         * InvalidClassException.
         */
        public static final long serializableId = -1L;
        private static final long serialVersionUID = serializableId;

        private int dealType;
        private String deptId;
        private String deptName;
        private int enterpriseId;
        private int handId;
        private String handName;
        /**
         * Sign strings, like the time, photo and data fields, are stored exactly as given; nothing
         * here parses or checks their format.
         */
        private String handSign;
        private String handoverTime;
        private String hdData;
        /**
         * Kept apart from the hiddenDangers list below; the setters set each one on its own, so
         * nothing here keeps the two in step.
         */
        private String hiddenDangerIds;
        private List<HiddenDangers> hiddenDangers;
        private int id;
        private String idea;
        private String inspect;
        private String inspectContent;
        private String inspectContentPhoto;
        private String inspectContentResult;
        private String inspectData;
        private String inspectDate;
        private String inspectResultPhoto;
        /**
         * A bare int with no range check; any value a setter receives is kept as is.
         */
        private int status;
        private int takeId;
        private String takeName;
        private String takeSign;
        private String videoUrl;
        private String zyData;

        public int getDealType() {
            return dealType;
        }

        public String getDeptId() {
            return deptId;
        }

        public String getDeptName() {
            return deptName;
        }

        public int getEnterpriseId() {
            return enterpriseId;
        }

        public int getHandId() {
            return handId;
        }

        public String getHandName() {
            return handName;
        }

        public String getHandSign() {
            return handSign;
        }

        public String getHandoverTime() {
            return handoverTime;
        }

        public String getHdData() {
            return hdData;
        }

        public String getHiddenDangerIds() {
            return hiddenDangerIds;
        }

        /**
         * Returns the stored list itself, not a copy, so adding to or removing from it changes
         * this bean; null until setHiddenDangers runs.
         */
        public List<HiddenDangers> getHiddenDangers() {
            return hiddenDangers;
        }

        public int getId() {
            return id;
        }

        public String getIdea() {
            return idea;
        }

        public String getInspect() {
            return inspect;
        }

        public String getInspectContent() {
            return inspectContent;
        }

        public String getInspectContentPhoto() {
            return inspectContentPhoto;
        }

        public String getInspectContentResult() {
            return inspectContentResult;
        }

        public String getInspectData() {
            return inspectData;
        }

        public String getInspectDate() {
            return inspectDate;
        }

        public String getInspectResultPhoto() {
            return inspectResultPhoto;
        }

        public int getStatus() {
            return status;
        }

        public int getTakeId() {
            return takeId;
        }

        public String getTakeName() {
            return takeName;
        }

        public String getTakeSign() {
            return takeSign;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getZyData() {
            return zyData;
        }

        /**
         * dealType, like status, is a plain int code; no constants or checks here say which values
         * are valid.
         */
        public void setDealType(int dealType) {
            this.dealType = dealType;
        }

        public void setDeptId(String deptId) {
            this.deptId = deptId;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public void setEnterpriseId(int enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public void setHandId(int handId) {
            this.handId = handId;
        }

        public void setHandName(String handName) {
            this.handName = handName;
        }

        public void setHandSign(String handSign) {
            this.handSign = handSign;
        }

        public void setHandoverTime(String handoverTime) {
            this.handoverTime = handoverTime;
        }

        public void setHdData(String hdData) {
            this.hdData = hdData;
        }

        public void setHiddenDangerIds(String hiddenDangerIds) {
            this.hiddenDangerIds = hiddenDangerIds;
        }

        /**
         * Stores the caller's list reference, so later changes the caller makes to that list show
         * through getHiddenDangers.
         */
        public void setHiddenDangers(List<HiddenDangers> hiddenDangers) {
            this.hiddenDangers = hiddenDangers;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIdea(String idea) {
            this.idea = idea;
        }

        public void setInspect(String inspect) {
            this.inspect = inspect;
        }

        public void setInspectContent(String inspectContent) {
            this.inspectContent = inspectContent;
        }

        public void setInspectContentPhoto(String inspectContentPhoto) {
            this.inspectContentPhoto = inspectContentPhoto;
        }

        public void setInspectContentResult(String inspectContentResult) {
            this.inspectContentResult = inspectContentResult;
        }

        public void setInspectData(String inspectData) {
            this.inspectData = inspectData;
        }

        public void setInspectDate(String inspectDate) {
            this.inspectDate = inspectDate;
        }

        public void setInspectResultPhoto(String inspectResultPhoto) {
            this.inspectResultPhoto = inspectResultPhoto;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTakeId(int takeId) {
            this.takeId = takeId;
        }

        public void setTakeName(String takeName) {
            this.takeName = takeName;
        }

        public void setTakeSign(String takeSign) {
            this.takeSign = takeSign;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public void setZyData(String zyData) {
            this.zyData = zyData;
        }
    }
}
