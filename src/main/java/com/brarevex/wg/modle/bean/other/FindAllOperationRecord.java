/*
 * Holds one list-query result of per-organisation counts: a numeric code, a message and rows with
 * a text date, enterprise and organisation ids, the organisation name, and case, infection and
 * intake figures. Accessors only read or write their own field, and no value is computed or
 * checked here.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class FindAllOperationRecord {

    private int code;
    private String message;
    /**
     * Null until setObject runs, so check it before iterating.
     */
    private List<ObjectBean> object;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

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
     * Does not override equals, so two rows with the same values are still different objects for
     * contains or in a Set.
     */
    public static class ObjectBean {

        /**
         * Every figure in a row is int, the two rates included, so a fraction such as 2.5 cannot
         * be held. A field that was never set reads 0 and looks like a genuine zero.
         */
        private int caseRate;
        /**
         * Stored as text, so ordering rows by it compares strings.
         */
        private String date;
        private int enterpriseId;
        private int id;
        private int inNumber;
        private int infectRate;
        private int newCase;
        private int newInfect;
        private int orgId;
        private String orgName;

        public int getCaseRate() {
            return caseRate;
        }

        public String getDate() {
            return date;
        }

        public int getEnterpriseId() {
            return enterpriseId;
        }

        public int getId() {
            return id;
        }

        public int getInNumber() {
            return inNumber;
        }

        public int getInfectRate() {
            return infectRate;
        }

        public int getNewCase() {
            return newCase;
        }

        public int getNewInfect() {
            return newInfect;
        }

        public int getOrgId() {
            return orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setCaseRate(int caseRate) {
            this.caseRate = caseRate;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setEnterpriseId(int enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInNumber(int inNumber) {
            this.inNumber = inNumber;
        }

        public void setInfectRate(int infectRate) {
            this.infectRate = infectRate;
        }

        public void setNewCase(int newCase) {
            this.newCase = newCase;
        }

        public void setNewInfect(int newInfect) {
            this.newInfect = newInfect;
        }

        public void setOrgId(int orgId) {
            this.orgId = orgId;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }
    }
}
