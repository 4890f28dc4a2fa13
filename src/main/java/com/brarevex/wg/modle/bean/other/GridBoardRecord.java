/*
 * Holds a grid dashboard response: the code and message wrap one ObjectBean describing an
 * organisation and its user, with level and id numbers, a subordinate count and three counts of
 * pending items. The counts are ints, so one that is never set stays 0 rather than null. The class
 * offers only getters and setters, with no checks.
 */
package com.brarevex.wg.modle.bean.other;

public class GridBoardRecord {

    public int code;
    public String message;
    public ObjectBean object;
    public static class ObjectBean {
        /**
         * appoName : 网格员
         * orgCode : 2
         * orgLevel : 1
         * organId : 1
         * subordinates : 0
         * unAcceptance : 15
         * unInspect : 1319
         * unRectification : 150
         */

        private String appoName;
        private int orgCode;
        private int orgLevel;
        private int organId;
        /**
         * organName and userName are absent from the sample above but are read and written the
         * same way as appoName.
         */
        private String organName;
        private int subordinates;
        /**
         * The three pending counts are stored separately; nothing here sums them or relates them
         * to subordinates.
         */
        private int unAcceptance;
        private int unInspect;
        private int unRectification;
        private String userName;

        public String getAppoName() {
            return appoName;
        }

        public int getOrgCode() {
            return orgCode;
        }

        public int getOrgLevel() {
            return orgLevel;
        }

        public int getOrganId() {
            return organId;
        }

        public String getOrganName() {
            return organName;
        }

        public int getSubordinates() {
            return subordinates;
        }

        public int getUnAcceptance() {
            return unAcceptance;
        }

        public int getUnInspect() {
            return unInspect;
        }

        public int getUnRectification() {
            return unRectification;
        }

        public String getUserName() {
            return userName;
        }

        public void setAppoName(String appoName) {
            this.appoName = appoName;
        }

        public void setOrgCode(int orgCode) {
            this.orgCode = orgCode;
        }

        public void setOrgLevel(int orgLevel) {
            this.orgLevel = orgLevel;
        }

        public void setOrganId(int organId) {
            this.organId = organId;
        }

        public void setOrganName(String organName) {
            this.organName = organName;
        }

        public void setSubordinates(int subordinates) {
            this.subordinates = subordinates;
        }

        public void setUnAcceptance(int unAcceptance) {
            this.unAcceptance = unAcceptance;
        }

        public void setUnInspect(int unInspect) {
            this.unInspect = unInspect;
        }

        public void setUnRectification(int unRectification) {
            this.unRectification = unRectification;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
