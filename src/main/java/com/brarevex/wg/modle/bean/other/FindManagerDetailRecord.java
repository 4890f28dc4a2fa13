/*
 * Holds one detail record in public fields with no behavior; dates are raw Strings, dealType is an
 * Object that may hold any value, and unset ints read 0.
 */
package com.brarevex.wg.modle.bean.other;

public class FindManagerDetailRecord {

    public String message;
    public ObjectBean object;
    public int code;

    public static class ObjectBean {

        public Object dealType;
        public String createDate;
        public int restudyState;
        public String remark;
        public String restudyDate;
        public int enterpriseId;
        public String validEndDate;
        public String duty;
        public String validStartDate;
        public int id;
        public String userName;
        public String updateDate;
        public int userId;
    }
}
