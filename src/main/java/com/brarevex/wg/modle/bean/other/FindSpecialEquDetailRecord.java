/*
 * Holds one detail record and its list of LogsBean entries in public fields with no behavior;
 * every date, including the deadline fields, is a raw String with no parsing or checks.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class FindSpecialEquDetailRecord {

    public String message;
    public ObjectBean object;
    public int code;

    public static class ObjectBean {

        public String lastesDetectionDate;
        public String cerificateName;
        public String cerificateNumber;
        public String putIntoUseDate;
        public int enterpriseId;
        public String name;
        /**
         * state is Object, so it may be null or any type.
         */
        public Object state;
        public int id;
        public String nextDetectionDeadline;
        public String manfactureDate;
        public String internalSerialNumber;
        public String model;
        public String manfacturingUnit;
        public String serialNumber;
        public int inchargePersonId;
        public String userName;
        public String placeOfUse;
        public String detectionCycle;
        public List<LogsBean> logs;

        public static class LogsBean {

            public String detecttionDate;
            public String detectionDeadline;
            /**
             * equipmentId is a plain int; no reference ties a log entry to its enclosing
             * ObjectBean.
             */
            public int equipmentId;
            public String remark;
            public String detectionUnit;
            public int id;
        }
    }
}
