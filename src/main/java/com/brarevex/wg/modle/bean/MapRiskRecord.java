/*
 * Holds a reply carrying a single risk-point record. Unlike most neighbouring records, ObjectBean
 * keeps its eleven fields private and exposes each one through a getter and a setter that return
 * or store the value unchanged. Nothing checks or trims values, so null or empty strings pass
 * straight through to callers.
 */
package com.brarevex.wg.modle.bean;

public class MapRiskRecord {
    public int code;
    public String message;
    public ObjectBean object;

    /**
     * Outside code can reach these values only through the accessors, so a new field needs both a
     * getter and a setter to be usable.
     */
    public static class ObjectBean {

        /**
         * Every field is a String, including cycle and riskLevel, so any numeric or ranked reading
         * of them is left to the caller to parse.
         */
        private String riskPointName;
        private String riskType;
        private String inchargeUserName;
        private String inspectUserName;
        private String typesInducedAccident;
        private String cycle;
        private String riskLevel;
        private String riskPointArea;
        private String riskPointDesc;
        private String possibleConsequence;
        private String managementMeasure;


        /**
         * Accessors pair one to one with the fields but are not laid out in field order;
         * inspectUserName and typesInducedAccident come first.
         */
        public String getInspectUserName() {
            return inspectUserName;
        }

        public String getTypesInducedAccident() {
            return typesInducedAccident;
        }

        /**
         * Each setter replaces the stored reference outright, with no validation or copying.
         */
        public void setTypesInducedAccident(String typesInducedAccident) {
            this.typesInducedAccident = typesInducedAccident;
        }

        public void setInspectUserName(String inspectUserName) {
            this.inspectUserName = inspectUserName;
        }

        public String getCycle() {
            return cycle;
        }

        public void setCycle(String cycle) {
            this.cycle = cycle;
        }

        public String getRiskPointName() {
            return riskPointName;
        }

        public void setRiskPointName(String riskPointName) {
            this.riskPointName = riskPointName;
        }

        public String getRiskType() {
            return riskType;
        }

        public void setRiskType(String riskType) {
            this.riskType = riskType;
        }

        public String getInchargeUserName() {
            return inchargeUserName;
        }

        public void setInchargeUserName(String inchargeUserName) {
            this.inchargeUserName = inchargeUserName;
        }

        public String getRiskLevel() {
            return riskLevel;
        }

        public void setRiskLevel(String riskLevel) {
            this.riskLevel = riskLevel;
        }

        public String getRiskPointArea() {
            return riskPointArea;
        }

        public void setRiskPointArea(String riskPointArea) {
            this.riskPointArea = riskPointArea;
        }

        public String getRiskPointDesc() {
            return riskPointDesc;
        }

        public void setRiskPointDesc(String riskPointDesc) {
            this.riskPointDesc = riskPointDesc;
        }

        public String getPossibleConsequence() {
            return possibleConsequence;
        }

        public void setPossibleConsequence(String possibleConsequence) {
            this.possibleConsequence = possibleConsequence;
        }

        public String getManagementMeasure() {
            return managementMeasure;
        }

        public void setManagementMeasure(String managementMeasure) {
            this.managementMeasure = managementMeasure;
        }
    }
}
