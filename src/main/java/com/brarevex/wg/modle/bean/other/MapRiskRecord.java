/*
 * Holds a code, a message and an ObjectBean describing one risk point: cycle, possible
 * consequence, inspector and in-charge names, management measure, name, level, area, type,
 * description and induced accident types. object is a public field, while ObjectBean keeps its
 * eleven String fields private behind getters and setters that return and store values as-is.
 * Nothing checks code, so object may be null whatever code holds.
 */
package com.brarevex.wg.modle.bean.other;

public class MapRiskRecord {

    public int code;
    public String message;
    /**
     * Null until assigned, so a caller must check it before calling any ObjectBean getter.
     */
    public ObjectBean object;

    /**
     * Every field starts null, so each getter returns null until its setter has run.
     */
    public static class ObjectBean {

        /**
         * Free text with no format check, so any parsing of the cycle is left to callers.
         */
        private String cycle;
        private String possibleConsequence;
        private String inspectUserName;
        private String managementMeasure;
        private String riskPointName;
        /**
         * A String here, so comparing levels means matching or parsing text; it is not linked to
         * the int level counts in LevelCountRecord.
         */
        private String riskLevel;
        private String riskPointArea;
        private String inchargeUserName;
        private String riskType;
        private String riskPointDesc;
        private String typesInducedAccident;

        /**
         * Returns the stored cycle text or null.
         */
        public String getCycle() {
            return cycle;
        }

        public void setCycle(String cycle) {
            this.cycle = cycle;
        }

        public String getPossibleConsequence() {
            return possibleConsequence;
        }

        public void setPossibleConsequence(String possibleConsequence) {
            this.possibleConsequence = possibleConsequence;
        }

        public String getInspectUserName() {
            return inspectUserName;
        }

        public void setInspectUserName(String inspectUserName) {
            this.inspectUserName = inspectUserName;
        }

        public String getManagementMeasure() {
            return managementMeasure;
        }

        public void setManagementMeasure(String managementMeasure) {
            this.managementMeasure = managementMeasure;
        }

        public String getRiskPointName() {
            return riskPointName;
        }

        public void setRiskPointName(String riskPointName) {
            this.riskPointName = riskPointName;
        }

        /**
         * Returns the level text exactly as set, with no normalising of case or spacing.
         */
        public String getRiskLevel() {
            return riskLevel;
        }

        public void setRiskLevel(String riskLevel) {
            this.riskLevel = riskLevel;
        }

        public String getRiskPointArea() {
            return riskPointArea;
        }

        /**
         * Overwrites the area with no validation; a null argument clears it.
         */
        public void setRiskPointArea(String riskPointArea) {
            this.riskPointArea = riskPointArea;
        }

        public String getInchargeUserName() {
            return inchargeUserName;
        }

        public void setInchargeUserName(String inchargeUserName) {
            this.inchargeUserName = inchargeUserName;
        }

        /**
         * Returns the type text or null; no fixed set of types is enforced here.
         */
        public String getRiskType() {
            return riskType;
        }

        public void setRiskType(String riskType) {
            this.riskType = riskType;
        }

        public String getRiskPointDesc() {
            return riskPointDesc;
        }

        public void setRiskPointDesc(String riskPointDesc) {
            this.riskPointDesc = riskPointDesc;
        }

        public String getTypesInducedAccident() {
            return typesInducedAccident;
        }

        public void setTypesInducedAccident(String typesInducedAccident) {
            this.typesInducedAccident = typesInducedAccident;
        }

    }
}
