/*
 * Holds a result made of an int code, a message and one ObjectBean record of 55 private fields.
 * Each field is reached only through its own getter and setter pair. Nothing here validates,
 * converts or derives values: a getter returns exactly the reference last set, or null when
 * nothing was set, and code reads 0 when never set. Nine of the fields are typed String and the
 * other 46 are Object, so most values reach callers with no declared type.
 */
package com.brarevex.wg.modle.bean.other;

public class DutyRiskPointDetailRecord {

    /**
     * Defaults to 0 when never set; nothing here checks its value or ties it to message or object.
     */
    private int code;
    private String message;
    /**
     * A single detail entry, not a list. It stays null until setObject is called, so callers must
     * check it before reading any of its fields.
     */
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

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * Fields typed Object keep whatever value was stored without conversion. A caller must test
     * the runtime type, for example with instanceof, before casting, or a wrong cast throws
     * ClassCastException.
     */
    public static class ObjectBean {

        /**
         * accidentPossibilityL and possibilityL are separate fields with separate accessors, so
         * setting one leaves the other unchanged.
         */
        private Object accidentPossibilityL;
        private Object classify;
        private Object controlUnit;
        /**
         * createdDate, lastInspectionTime and taskOffTime are all typed Object and are never
         * parsed here. Date handling, and any ordering between these values, is left to callers.
         */
        private Object createdDate;
        private Object dangerD;
        private Object detailedLocationRiskPoint;
        private String emergencyMeasure;
        private Object enterpriseId;
        private Object frequencyDegreeE;
        private String hiddenDangerDamage;
        /**
         * id is typed Object here, so two ids must be compared with equals rather than ==, which
         * compares references. Under equals, a numeric id and a String id with the same digits are
         * still not equal.
         */
        private Object id;
        private Object inchargeUserId;
        private Object inchargeUserName;
        /**
         * inspectCycle and inspectionCycle are independent String fields. Nothing copies one into
         * the other, so each getter returns only what its own setter stored.
         */
        private String inspectCycle;
        private String inspectMethod;
        private Object inspectionContent;
        private String inspectionCycle;
        private Object inspectionUnit;
        /**
         * isPublic, isStop and isValid are Object rather than boolean, so they cannot be used
         * directly in a condition. A caller must check and cast the stored value first, and an
         * unset flag reads as null rather than false.
         */
        private Object isPublic;
        private Object isStop;
        private Object isValid;
        private Object lastInspectionTime;
        /**
         * latitude and longitude are stored as Object with no range check and no numeric
         * conversion, so any arithmetic or map use needs a type check and conversion by the
         * caller.
         */
        private Object latitude;
        private Object lecdlevel;
        /**
         * level, riskLevel, lecdlevel and lslevel are four separate fields, and nothing here keeps
         * them consistent with one another.
         */
        private Object level;
        private Object longitude;
        private String lossPrediction;
        private Object lslevel;
        private String managementMeasure;
        /**
         * nfcCode and qrCode are separate Object fields; storing one does not fill the other.
         */
        private Object nfcCode;
        /**
         * getPicture returns the same reference that was stored. If it holds a mutable object,
         * changes made through the returned value also change this bean.
         */
        private Object picture;
        private Object possibilityL;
        private Object possibleAccident;
        private Object possibleConsequence;
        private Object qrCode;
        private Object remark;
        /**
         * result is a String, while resultC is a separate Object field; the two are never kept in
         * step.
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
         * teachMeasure and techEnsureMeasure are distinct fields with their own accessors; writing
         * one does not affect the other.
         */
        private Object teachMeasure;
        private Object techEnsureMeasure;
        private Object typeInspection;
        private Object typesInducedAccident;

        /**
         * The getters below return their field as stored, and the setters overwrite it with any
         * value, including null, without checks or side effects.
         */
        public Object getAccidentPossibilityL() {
            return accidentPossibilityL;
        }

        public void setAccidentPossibilityL(Object accidentPossibilityL) {
            this.accidentPossibilityL = accidentPossibilityL;
        }

        public Object getClassify() {
            return classify;
        }

        public void setClassify(Object classify) {
            this.classify = classify;
        }

        public Object getControlUnit() {
            return controlUnit;
        }

        public void setControlUnit(Object controlUnit) {
            this.controlUnit = controlUnit;
        }

        public Object getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(Object createdDate) {
            this.createdDate = createdDate;
        }

        public Object getDangerD() {
            return dangerD;
        }

        public void setDangerD(Object dangerD) {
            this.dangerD = dangerD;
        }

        public Object getDetailedLocationRiskPoint() {
            return detailedLocationRiskPoint;
        }

        public void setDetailedLocationRiskPoint(Object detailedLocationRiskPoint) {
            this.detailedLocationRiskPoint = detailedLocationRiskPoint;
        }

        public String getEmergencyMeasure() {
            return emergencyMeasure;
        }

        public void setEmergencyMeasure(String emergencyMeasure) {
            this.emergencyMeasure = emergencyMeasure;
        }

        public Object getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(Object enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public Object getFrequencyDegreeE() {
            return frequencyDegreeE;
        }

        public void setFrequencyDegreeE(Object frequencyDegreeE) {
            this.frequencyDegreeE = frequencyDegreeE;
        }

        public String getHiddenDangerDamage() {
            return hiddenDangerDamage;
        }

        public void setHiddenDangerDamage(String hiddenDangerDamage) {
            this.hiddenDangerDamage = hiddenDangerDamage;
        }

        public Object getId() {
            return id;
        }

        /**
         * Accepts any type, so whatever id type a caller stores here is exactly the type later
         * readers receive from getId.
         */
        public void setId(Object id) {
            this.id = id;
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

        public Object getInspectionContent() {
            return inspectionContent;
        }

        public void setInspectionContent(Object inspectionContent) {
            this.inspectionContent = inspectionContent;
        }

        public String getInspectionCycle() {
            return inspectionCycle;
        }

        public void setInspectionCycle(String inspectionCycle) {
            this.inspectionCycle = inspectionCycle;
        }

        public Object getInspectionUnit() {
            return inspectionUnit;
        }

        public void setInspectionUnit(Object inspectionUnit) {
            this.inspectionUnit = inspectionUnit;
        }

        public Object getIsPublic() {
            return isPublic;
        }

        public void setIsPublic(Object isPublic) {
            this.isPublic = isPublic;
        }

        public Object getIsStop() {
            return isStop;
        }

        public void setIsStop(Object isStop) {
            this.isStop = isStop;
        }

        public Object getIsValid() {
            return isValid;
        }

        public void setIsValid(Object isValid) {
            this.isValid = isValid;
        }

        public Object getLastInspectionTime() {
            return lastInspectionTime;
        }

        public void setLastInspectionTime(Object lastInspectionTime) {
            this.lastInspectionTime = lastInspectionTime;
        }

        public Object getLatitude() {
            return latitude;
        }

        public void setLatitude(Object latitude) {
            this.latitude = latitude;
        }

        public Object getLecdlevel() {
            return lecdlevel;
        }

        public void setLecdlevel(Object lecdlevel) {
            this.lecdlevel = lecdlevel;
        }

        public Object getLevel() {
            return level;
        }

        public void setLevel(Object level) {
            this.level = level;
        }

        public Object getLongitude() {
            return longitude;
        }

        public void setLongitude(Object longitude) {
            this.longitude = longitude;
        }

        public String getLossPrediction() {
            return lossPrediction;
        }

        public void setLossPrediction(String lossPrediction) {
            this.lossPrediction = lossPrediction;
        }

        public Object getLslevel() {
            return lslevel;
        }

        public void setLslevel(Object lslevel) {
            this.lslevel = lslevel;
        }

        public String getManagementMeasure() {
            return managementMeasure;
        }

        public void setManagementMeasure(String managementMeasure) {
            this.managementMeasure = managementMeasure;
        }

        public Object getNfcCode() {
            return nfcCode;
        }

        public void setNfcCode(Object nfcCode) {
            this.nfcCode = nfcCode;
        }

        public Object getPicture() {
            return picture;
        }

        public void setPicture(Object picture) {
            this.picture = picture;
        }

        public Object getPossibilityL() {
            return possibilityL;
        }

        public void setPossibilityL(Object possibilityL) {
            this.possibilityL = possibilityL;
        }

        public Object getPossibleAccident() {
            return possibleAccident;
        }

        public void setPossibleAccident(Object possibleAccident) {
            this.possibleAccident = possibleAccident;
        }

        public Object getPossibleConsequence() {
            return possibleConsequence;
        }

        public void setPossibleConsequence(Object possibleConsequence) {
            this.possibleConsequence = possibleConsequence;
        }

        public Object getQrCode() {
            return qrCode;
        }

        public void setQrCode(Object qrCode) {
            this.qrCode = qrCode;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public Object getResultC() {
            return resultC;
        }

        public void setResultC(Object resultC) {
            this.resultC = resultC;
        }

        public Object getRiskInspectionCycleType() {
            return riskInspectionCycleType;
        }

        public void setRiskInspectionCycleType(Object riskInspectionCycleType) {
            this.riskInspectionCycleType = riskInspectionCycleType;
        }

        public Object getRiskInspectorId() {
            return riskInspectorId;
        }

        public void setRiskInspectorId(Object riskInspectorId) {
            this.riskInspectorId = riskInspectorId;
        }

        /**
         * Returns riskLevel only. It does not fall back to level, lecdlevel or lslevel when this
         * field is null.
         */
        public Object getRiskLevel() {
            return riskLevel;
        }

        public void setRiskLevel(Object riskLevel) {
            this.riskLevel = riskLevel;
        }

        public Object getRiskPointDesc() {
            return riskPointDesc;
        }

        public void setRiskPointDesc(Object riskPointDesc) {
            this.riskPointDesc = riskPointDesc;
        }

        public Object getRiskPointHidden() {
            return riskPointHidden;
        }

        public void setRiskPointHidden(Object riskPointHidden) {
            this.riskPointHidden = riskPointHidden;
        }

        public Object getRiskR() {
            return riskR;
        }

        public void setRiskR(Object riskR) {
            this.riskR = riskR;
        }

        public String getRiskType() {
            return riskType;
        }

        public void setRiskType(String riskType) {
            this.riskType = riskType;
        }

        public Object getRiskpointarea() {
            return riskpointarea;
        }

        public void setRiskpointarea(Object riskpointarea) {
            this.riskpointarea = riskpointarea;
        }

        public Object getRiskpointname() {
            return riskpointname;
        }

        public void setRiskpointname(Object riskpointname) {
            this.riskpointname = riskpointname;
        }

        public Object getSeriousnessS() {
            return seriousnessS;
        }

        public void setSeriousnessS(Object seriousnessS) {
            this.seriousnessS = seriousnessS;
        }

        public Object getState() {
            return state;
        }

        public void setState(Object state) {
            this.state = state;
        }

        public Object getSubordinateDepartment() {
            return subordinateDepartment;
        }

        public void setSubordinateDepartment(Object subordinateDepartment) {
            this.subordinateDepartment = subordinateDepartment;
        }

        public Object getTaskOffTime() {
            return taskOffTime;
        }

        public void setTaskOffTime(Object taskOffTime) {
            this.taskOffTime = taskOffTime;
        }

        public Object getTeachMeasure() {
            return teachMeasure;
        }

        public void setTeachMeasure(Object teachMeasure) {
            this.teachMeasure = teachMeasure;
        }

        public Object getTechEnsureMeasure() {
            return techEnsureMeasure;
        }

        public void setTechEnsureMeasure(Object techEnsureMeasure) {
            this.techEnsureMeasure = techEnsureMeasure;
        }

        public Object getTypeInspection() {
            return typeInspection;
        }

        public void setTypeInspection(Object typeInspection) {
            this.typeInspection = typeInspection;
        }

        public Object getTypesInducedAccident() {
            return typesInducedAccident;
        }

        /**
         * No setter reads or writes any field but its own, so the record's fields can be assigned
         * in any order and each setter can be called any number of times.
         */
        public void setTypesInducedAccident(Object typesInducedAccident) {
            this.typesInducedAccident = typesInducedAccident;
        }
    }
}
