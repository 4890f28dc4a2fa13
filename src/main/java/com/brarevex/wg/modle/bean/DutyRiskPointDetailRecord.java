/*
 * Holds a response with an integer code, a message and a single ObjectBean describing one risk
 * point. All state is private and is read or written only through plain getters and setters, which
 * do no checking, conversion or copying of their own. Most ObjectBean fields are typed Object, so
 * a reader must check or cast the runtime type before using a value, while a few descriptive
 * fields are typed String. Nothing here computes or validates values; every field keeps whatever
 * was last set, or its default of zero or null.
 */
package com.brarevex.wg.modle.bean;

public class DutyRiskPointDetailRecord {

    /**
     * code is a primitive int, so an unset value reads as 0, not null; message and object read as
     * null until set.
     */
    private int code;
    private String message;
    private ObjectBean object;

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

    public ObjectBean getObject() {
        return object;
    }

    /**
     * Replaces the whole detail; the previous ObjectBean is not merged with the new one.
     */
    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * Has no declared constructor, so Java supplies a public no-argument one and every field
     * starts null.
     */
    public static class ObjectBean {

        /**
         * Fields typed Object can hold a value of any type, including null; the getters return it
         * as is, so callers decide how to interpret it, for example with instanceof before a cast.
         */
        private Object accidentPossibilityL;
        private Object classify;
        private Object controlUnit;
        private Object createdDate;
        private Object dangerD;
        private Object detailedLocationRiskPoint;
        /**
         * Fields typed String, such as this one, hiddenDangerDamage, inspectCycle, inspectMethod,
         * inspectionCycle, lossPrediction, managementMeasure, result and riskType, can be read as
         * text without a cast, but still read as null until set.
         */
        private String emergencyMeasure;
        private Object enterpriseId;
        private Object frequencyDegreeE;
        private String hiddenDangerDamage;
        private Object id;
        private Object inchargeUserId;
        private Object inchargeUserName;
        /**
         * inspectCycle and inspectionCycle are two separate fields with separate accessors;
         * setting one leaves the other unchanged.
         */
        private String inspectCycle;
        private String inspectMethod;
        private Object inspectionContent;
        private String inspectionCycle;
        private Object inspectionUnit;
        /**
         * isPublic, isStop and isValid are typed Object, not boolean, so each can also be null; a
         * caller needs a type check before treating one as a flag.
         */
        private Object isPublic;
        private Object isStop;
        private Object isValid;
        /**
         * createdDate, lastInspectionTime and taskOffTime are Objects too; no date type or format
         * is enforced here.
         */
        private Object lastInspectionTime;
        private Object latitude;
        private Object lecdlevel;
        private Object level;
        private Object longitude;
        private String lossPrediction;
        private Object lslevel;
        private String managementMeasure;
        private Object nfcCode;
        private Object picture;
        private Object possibilityL;
        private Object possibleAccident;
        private Object possibleConsequence;
        private Object qrCode;
        private Object remark;
        /**
         * result and resultC are likewise independent: result is a String, resultC an Object.
         */
        private String result;
        private Object resultC;
        private Object riskInspectionCycleType;
        private Object riskInspectorId;
        private Object riskLevel;
        private Object riskPointDesc;
        private Object riskPointHidden;
        private Object riskR;
        private String riskType;
        private Object riskpointarea;
        private Object riskpointname;
        private Object seriousnessS;
        private Object state;
        private Object subordinateDepartment;
        private Object taskOffTime;
        /**
         * teachMeasure and techEnsureMeasure are distinct fields; each has its own getter and
         * setter.
         */
        private Object teachMeasure;
        private Object techEnsureMeasure;
        private Object typeInspection;
        private Object typesInducedAccident;

        /**
         * id is an Object, so comparing two ids needs equals rather than ==, and the runtime type
         * of the stored value decides what equals means.
         */
        public Object getId() {
            return id;
        }

        /**
         * Stores the reference it is given; a later change to a mutable value passed here is
         * visible through getId.
         */
        public void setId(Object id) {
            this.id = id;
        }

        public Object getNfcCode() {
            return nfcCode;
        }

        public void setNfcCode(Object nfcCode) {
            this.nfcCode = nfcCode;
        }

        public Object getRiskpointname() {
            return riskpointname;
        }

        public void setRiskpointname(Object riskpointname) {
            this.riskpointname = riskpointname;
        }

        public Object getRiskpointarea() {
            return riskpointarea;
        }

        public void setRiskpointarea(Object riskpointarea) {
            this.riskpointarea = riskpointarea;
        }

        /**
         * riskLevel, level, lecdlevel and lslevel are four independent fields; none is derived
         * from another here.
         */
        public Object getRiskLevel() {
            return riskLevel;
        }

        public void setRiskLevel(Object riskLevel) {
            this.riskLevel = riskLevel;
        }

        public Object getInspectionUnit() {
            return inspectionUnit;
        }

        public void setInspectionUnit(Object inspectionUnit) {
            this.inspectionUnit = inspectionUnit;
        }

        public Object getControlUnit() {
            return controlUnit;
        }

        public void setControlUnit(Object controlUnit) {
            this.controlUnit = controlUnit;
        }

        public Object getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(Object enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public Object getPicture() {
            return picture;
        }

        public void setPicture(Object picture) {
            this.picture = picture;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public Object getRiskInspectorId() {
            return riskInspectorId;
        }

        public void setRiskInspectorId(Object riskInspectorId) {
            this.riskInspectorId = riskInspectorId;
        }

        public Object getInchargeUserId() {
            return inchargeUserId;
        }

        public void setInchargeUserId(Object inchargeUserId) {
            this.inchargeUserId = inchargeUserId;
        }

        public Object getRiskInspectionCycleType() {
            return riskInspectionCycleType;
        }

        public void setRiskInspectionCycleType(Object riskInspectionCycleType) {
            this.riskInspectionCycleType = riskInspectionCycleType;
        }

        public Object getState() {
            return state;
        }

        public void setState(Object state) {
            this.state = state;
        }

        public Object getQrCode() {
            return qrCode;
        }

        public void setQrCode(Object qrCode) {
            this.qrCode = qrCode;
        }

        public Object getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(Object createdDate) {
            this.createdDate = createdDate;
        }

        public Object getIsPublic() {
            return isPublic;
        }

        public void setIsPublic(Object isPublic) {
            this.isPublic = isPublic;
        }

        public Object getTypeInspection() {
            return typeInspection;
        }

        public void setTypeInspection(Object typeInspection) {
            this.typeInspection = typeInspection;
        }

        public Object getLastInspectionTime() {
            return lastInspectionTime;
        }

        public void setLastInspectionTime(Object lastInspectionTime) {
            this.lastInspectionTime = lastInspectionTime;
        }

        public Object getTaskOffTime() {
            return taskOffTime;
        }

        public void setTaskOffTime(Object taskOffTime) {
            this.taskOffTime = taskOffTime;
        }

        public Object getIsStop() {
            return isStop;
        }

        public void setIsStop(Object isStop) {
            this.isStop = isStop;
        }

        public Object getSubordinateDepartment() {
            return subordinateDepartment;
        }

        public void setSubordinateDepartment(Object subordinateDepartment) {
            this.subordinateDepartment = subordinateDepartment;
        }

        public Object getRiskPointDesc() {
            return riskPointDesc;
        }

        public void setRiskPointDesc(Object riskPointDesc) {
            this.riskPointDesc = riskPointDesc;
        }

        public Object getPossibleConsequence() {
            return possibleConsequence;
        }

        public void setPossibleConsequence(Object possibleConsequence) {
            this.possibleConsequence = possibleConsequence;
        }

        public Object getPossibilityL() {
            return possibilityL;
        }

        public void setPossibilityL(Object possibilityL) {
            this.possibilityL = possibilityL;
        }

        public Object getSeriousnessS() {
            return seriousnessS;
        }

        public void setSeriousnessS(Object seriousnessS) {
            this.seriousnessS = seriousnessS;
        }

        public Object getRiskR() {
            return riskR;
        }

        public void setRiskR(Object riskR) {
            this.riskR = riskR;
        }

        public Object getDetailedLocationRiskPoint() {
            return detailedLocationRiskPoint;
        }

        public void setDetailedLocationRiskPoint(Object detailedLocationRiskPoint) {
            this.detailedLocationRiskPoint = detailedLocationRiskPoint;
        }

        /**
         * longitude and latitude are stored as Object, so turning them into numbers is left to the
         * caller, who must handle null and the actual runtime type.
         */
        public Object getLongitude() {
            return longitude;
        }

        public void setLongitude(Object longitude) {
            this.longitude = longitude;
        }

        public Object getLatitude() {
            return latitude;
        }

        public void setLatitude(Object latitude) {
            this.latitude = latitude;
        }

        public Object getTypesInducedAccident() {
            return typesInducedAccident;
        }

        public void setTypesInducedAccident(Object typesInducedAccident) {
            this.typesInducedAccident = typesInducedAccident;
        }

        /**
         * The String getters, such as this one, return exactly what the matching setter stored,
         * with no trimming or default text.
         */
        public String getLossPrediction() {
            return lossPrediction;
        }

        public void setLossPrediction(String lossPrediction) {
            this.lossPrediction = lossPrediction;
        }

        public String getManagementMeasure() {
            return managementMeasure;
        }

        public void setManagementMeasure(String managementMeasure) {
            this.managementMeasure = managementMeasure;
        }

        public Object getClassify() {
            return classify;
        }

        public void setClassify(Object classify) {
            this.classify = classify;
        }

        public String getHiddenDangerDamage() {
            return hiddenDangerDamage;
        }

        public void setHiddenDangerDamage(String hiddenDangerDamage) {
            this.hiddenDangerDamage = hiddenDangerDamage;
        }

        public String getEmergencyMeasure() {
            return emergencyMeasure;
        }

        public void setEmergencyMeasure(String emergencyMeasure) {
            this.emergencyMeasure = emergencyMeasure;
        }

        public Object getTechEnsureMeasure() {
            return techEnsureMeasure;
        }

        public void setTechEnsureMeasure(Object techEnsureMeasure) {
            this.techEnsureMeasure = techEnsureMeasure;
        }

        public String getInspectionCycle() {
            return inspectionCycle;
        }

        public void setInspectionCycle(String inspectionCycle) {
            this.inspectionCycle = inspectionCycle;
        }

        public Object getAccidentPossibilityL() {
            return accidentPossibilityL;
        }

        public void setAccidentPossibilityL(Object accidentPossibilityL) {
            this.accidentPossibilityL = accidentPossibilityL;
        }

        public Object getFrequencyDegreeE() {
            return frequencyDegreeE;
        }

        public void setFrequencyDegreeE(Object frequencyDegreeE) {
            this.frequencyDegreeE = frequencyDegreeE;
        }

        public Object getResultC() {
            return resultC;
        }

        public void setResultC(Object resultC) {
            this.resultC = resultC;
        }

        public Object getDangerD() {
            return dangerD;
        }

        public void setDangerD(Object dangerD) {
            this.dangerD = dangerD;
        }

        public Object getInchargeUserName() {
            return inchargeUserName;
        }

        public void setInchargeUserName(Object inchargeUserName) {
            this.inchargeUserName = inchargeUserName;
        }

        public Object getIsValid() {
            return isValid;
        }

        public void setIsValid(Object isValid) {
            this.isValid = isValid;
        }

        public Object getLevel() {
            return level;
        }

        public void setLevel(Object level) {
            this.level = level;
        }

        public Object getTeachMeasure() {
            return teachMeasure;
        }

        public void setTeachMeasure(Object teachMeasure) {
            this.teachMeasure = teachMeasure;
        }

        public Object getRiskPointHidden() {
            return riskPointHidden;
        }

        public void setRiskPointHidden(Object riskPointHidden) {
            this.riskPointHidden = riskPointHidden;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public Object getPossibleAccident() {
            return possibleAccident;
        }

        public void setPossibleAccident(Object possibleAccident) {
            this.possibleAccident = possibleAccident;
        }

        /**
         * Reads inspectCycle only; inspectionCycle has its own getter, getInspectionCycle.
         */
        public String getInspectCycle() {
            return inspectCycle;
        }

        public void setInspectCycle(String inspectCycle) {
            this.inspectCycle = inspectCycle;
        }

        public String getInspectMethod() {
            return inspectMethod;
        }

        public void setInspectMethod(String inspectMethod) {
            this.inspectMethod = inspectMethod;
        }

        public String getRiskType() {
            return riskType;
        }

        public void setRiskType(String riskType) {
            this.riskType = riskType;
        }

        public Object getLecdlevel() {
            return lecdlevel;
        }

        public void setLecdlevel(Object lecdlevel) {
            this.lecdlevel = lecdlevel;
        }

        public Object getInspectionContent() {
            return inspectionContent;
        }

        public void setInspectionContent(Object inspectionContent) {
            this.inspectionContent = inspectionContent;
        }

        /**
         * Setters may be called in any order and any number of times; the last call wins, and no
         * setter affects another field.
         */
        public Object getLslevel() {
            return lslevel;
        }

        public void setLslevel(Object lslevel) {
            this.lslevel = lslevel;
        }
    }
}
