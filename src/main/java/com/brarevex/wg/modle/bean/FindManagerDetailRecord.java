/*
 * Holds a status code, a message and one record of ids and dates. The dates are kept as unparsed
 * strings, and dealType is typed Object, so it reads null when unset.
 */
package com.brarevex.wg.modle.bean;

public class FindManagerDetailRecord {

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {

        public int id;
        public int enterpriseId;
        public int userId;
        public String userName;
        public String duty;
        public Object dealType;
        public String validStartDate;
        public String validEndDate;
        public String restudyDate;
        public int restudyState;
        public String remark;
        public String createDate;
        public String updateDate;
    }
}
