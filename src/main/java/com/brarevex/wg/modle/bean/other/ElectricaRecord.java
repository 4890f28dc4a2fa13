/*
 * Reply whose object is a list of meter readings: status, meterAddr, area, location, createTime
 * and elecLimit, then the ua/ub/uc and ia/ib/ic groups and temp1 to temp4. Every value is kept as
 * a String, so any numeric check, such as against elecLimit, must parse first and handle null when
 * a key is absent. Fields are private with getters only.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class ElectricaRecord {
    public int code;
    public List<ObjectBean> object;
    public String message;

    public static class ObjectBean {
        private String status;
        private String meterAddr;
        private String area;
        private String location;
        private String createTime;
        private String elecLimit;
        /**
         * These values stay exactly as sent in the reply and are null if a key is missing.
         */
        private String ua;
        private String ub;
        private String uc;
        private String ia;
        private String ib;
        private String ic;
        private String temp1;
        private String temp2;
        private String temp3;
        private String temp4;

        public String getStatus() {
            return status;
        }

        public String getMeterAddr() {
            return meterAddr;
        }

        public String getArea() {
            return area;
        }

        public String getLocation() {
            return location;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getElecLimit() {
            return elecLimit;
        }

        public String getUa() {
            return ua;
        }

        public String getUb() {
            return ub;
        }

        public String getUc() {
            return uc;
        }

        public String getIa() {
            return ia;
        }

        public String getIb() {
            return ib;
        }

        public String getIc() {
            return ic;
        }

        public String getTemp1() {
            return temp1;
        }

        public String getTemp2() {
            return temp2;
        }

        public String getTemp3() {
            return temp3;
        }

        public String getTemp4() {
            return temp4;
        }
    }
}
