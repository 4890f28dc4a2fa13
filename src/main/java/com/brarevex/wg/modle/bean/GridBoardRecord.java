/*
 * Carries a code, a message and one ObjectBean whose fields are reached through getters and
 * setters, not the public fields most sibling records use. ObjectBean pairs the appoName,
 * organName and userName strings with organisation numbers and several int counts.
 */
package com.brarevex.wg.modle.bean;

public class GridBoardRecord {

    /**
     * object is null until assigned, so callers must check it before calling its getters.
     */
    public ObjectBean object;
    public int code;
    public String message;

    /**
     * Each setter stores its argument unchanged, with no range or null checks, and each getter
     * returns the stored value as is.
     */
    public static class ObjectBean {

        private String appoName;
        private String organName;
        private String userName;
        /**
         * orgCode, organId and orgLevel are ints here. HomeBoardRecord keeps orgLevel and
         * subordinates as Strings, so values need conversion to move between the two.
         */
        private int orgCode;
        private int organId;
        private int orgLevel;
        private int subordinates;
        /**
         * The count fields start at 0, so an unset count reads the same as a real zero.
         */
        private int unAcceptance;
        private int unInspect;
        private int unRectification;

        public String getAppoName() {
            return appoName;
        }

        public void setAppoName(String appoName) {
            this.appoName = appoName;
        }

        public String getOrganName() {
            return organName;
        }

        public void setOrganName(String organName) {
            this.organName = organName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(int orgCode) {
            this.orgCode = orgCode;
        }

        public int getOrganId() {
            return organId;
        }

        public void setOrganId(int organId) {
            this.organId = organId;
        }

        public int getOrgLevel() {
            return orgLevel;
        }

        public void setOrgLevel(int orgLevel) {
            this.orgLevel = orgLevel;
        }

        public int getSubordinates() {
            return subordinates;
        }

        public void setSubordinates(int subordinates) {
            this.subordinates = subordinates;
        }

        public int getUnAcceptance() {
            return unAcceptance;
        }

        public void setUnAcceptance(int unAcceptance) {
            this.unAcceptance = unAcceptance;
        }

        public int getUnInspect() {
            return unInspect;
        }

        public void setUnInspect(int unInspect) {
            this.unInspect = unInspect;
        }

        public int getUnRectification() {
            return unRectification;
        }

        public void setUnRectification(int unRectification) {
            this.unRectification = unRectification;
        }
    }
}
