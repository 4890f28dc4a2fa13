/*
 * Holds a result made of an integer code, a message and a list of ObjectBean entries. Each entry
 * is one grid record for an enterprise and carries its own list of ResultPersonBean people. A
 * caller walks the object list and then each entry's resultPerson list, and either list is null
 * until its setter runs.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class RescueTeamGrid {

    private int code;
    private String message;
    /**
     * Null by default, so an unset list and an empty list are different states that a caller must
     * tell apart.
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

    public static class ObjectBean {
        private String areaName;
        private int enterId;
        private String enterpriseName;
        /**
         * Stored as a plain int with no range check, so any value is accepted, including 0 when it
         * was never set.
         */
        private int gridLevel;
        /**
         * The text is stored as given and this class never parses it into structure, so any
         * reading of its contents happens in the caller.
         */
        private String resultJson;
        private String type;

        private List<ResultPersonBean> resultPerson;

        public String getAreaName() {
            return areaName;
        }

        public int getEnterId() {
            return enterId;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public int getGridLevel() {
            return gridLevel;
        }

        public String getResultJson() {
            return resultJson;
        }

        public List<ResultPersonBean> getResultPerson() {
            return resultPerson;
        }

        public String getType() {
            return type;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setEnterId(int enterId) {
            this.enterId = enterId;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public void setGridLevel(int gridLevel) {
            this.gridLevel = gridLevel;
        }

        public void setResultJson(String resultJson) {
            this.resultJson = resultJson;
        }

        /**
         * Keeps the caller's list reference rather than a copy, so later edits to that list are
         * visible through getResultPerson.
         */
        public void setResultPerson(List<ResultPersonBean> resultPerson) {
            this.resultPerson = resultPerson;
        }

        public void setType(String type) {
            this.type = type;
        }

        public static class ResultPersonBean {
            private String duty;
            private String dutyLevel;
            private String mobile;
            private String pname;

            public String getDuty() {
                return duty;
            }

            public String getDutyLevel() {
                return dutyLevel;
            }

            public String getMobile() {
                return mobile;
            }

            public String getPname() {
                return pname;
            }

            public void setDuty(String duty) {
                this.duty = duty;
            }

            public void setDutyLevel(String dutyLevel) {
                this.dutyLevel = dutyLevel;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setPname(String pname) {
                this.pname = pname;
            }
        }
    }
}
