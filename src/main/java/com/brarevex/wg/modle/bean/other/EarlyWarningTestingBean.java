/*
 * Reply whose object is a list of monitoring entries, each with disaName, projectName, createTime,
 * name and isExcep, plus a list of data readings. Each reading has a name, val, compValue, its own
 * isExcep and a time. Every value, numbers included, is a String, so comparing val with compValue
 * needs parsing first and must handle null.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class EarlyWarningTestingBean {
    public int code;
    public List<ObjectBean> object;
    public String message;

    public static class ObjectBean {
        private String disaName;
        private String projectName;
        private String createTime;
        private String name;
        private List<DataBean> data;
        /**
         * This entry-level isExcep is stored apart from each DataBean's isExcep; this class never
         * derives one from the other.
         */
        private String isExcep;

        public String getDisaName() {
            return disaName;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getName() {
            return name;
        }

        public List<DataBean> getData() {
            return data;
        }

        public String getIsExcep() {
            return isExcep;
        }

        public static class DataBean {
            private String name;
            private String val;
            private String compValue;
            private String isExcep;
            private String time;

            public String getName() {
                return name;
            }

            public String getVal() {
                return val;
            }

            public String getCompValue() {
                return compValue;
            }

            public String getIsExcep() {
                return isExcep;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
