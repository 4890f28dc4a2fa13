/*
 * Holds one detail record in public fields with no behavior; every date field is a raw String, and
 * enterpriseId and id read 0 when unset.
 */
package com.brarevex.wg.modle.bean.other;

public class FindSpecialOpeDetailRecord {

    public String message;
    public ObjectBean object;
    public int code;

    public static class ObjectBean {

        public String employeeName;
        public int enterpriseId;
        public String certificateCategory;
        public int id;
        public String serialNumber;
        public String allowOperatingItems;
        public String validityDateStart;
        public String validityDateEnd;
        public String reviewDate;
        public String reviewDeadLine;
        public String initialDateOfReceipt;
    }
}
