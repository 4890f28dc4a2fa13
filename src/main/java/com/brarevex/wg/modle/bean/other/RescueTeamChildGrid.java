/*
 * Reply whose object is a list of grid entries, each with enterId, gridLevel and enterpriseName
 * plus a nested structure. Each entry holds resultAreaName groups, and each group holds
 * resultPerson entries with dutyLevel, pname, duty and mobile. Reading one person means walking
 * object, then resultAreaName, then resultPerson. Any of these lists is null if its key is
 * missing.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class RescueTeamChildGrid {
    private int code;
    private List<ObjectBean> object;
    private String message;

    public int getCode() {
        return code;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    public String getMessage() {
        return message;
    }

    public static class ObjectBean {
        /**
         * A group in this class carries no name of its own, only its list of people.
         */
        private List<ResultAreaNameBean> resultAreaName;
        private int enterId;
        /**
         * gridLevel is an int here, while LoginRecord keeps a field of the same name as a String.
         */
        private int gridLevel;
        private String enterpriseName;

        public List<ResultAreaNameBean> getResultAreaName() {
            return resultAreaName;
        }

        public int getEnterId() {
            return enterId;
        }

        public int getGridLevel() {
            return gridLevel;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public static class ResultAreaNameBean {
            private List<ResultPersonBean> resultPerson;

            public List<ResultPersonBean> getResultPerson() {
                return resultPerson;
            }

            public static class ResultPersonBean {
                private String dutyLevel;
                private String pname;
                private String duty;
                private String mobile;

                public String getDutyLevel() {
                    return dutyLevel;
                }

                public String getPname() {
                    return pname;
                }

                public String getDuty() {
                    return duty;
                }

                public String getMobile() {
                    return mobile;
                }
            }
        }
    }
}
