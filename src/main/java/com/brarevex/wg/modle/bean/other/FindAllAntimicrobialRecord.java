/*
 * Holds one list-query result for per-organisation figures: a numeric code, a message and a list
 * of rows, each row carrying a date as text, enterprise and organisation ids with the organisation
 * name, and measured intensities and rates. Every accessor only reads or writes its own field.
 * Nothing converts, checks or derives values, so whatever sets the fields decides what they hold.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class FindAllAntimicrobialRecord {

    private int code;
    private String message;
    /**
     * Null until setObject is called, so a caller that iterates it must check for null as well as
     * for an empty list.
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

        /**
         * Kept as text, so any sorting or grouping by date compares strings, not times.
         */
        private String date;
        private int enterpriseId;
        private int id;
        /**
         * The intensity and over values are double, but rate and rateHigh are int, so those two
         * hold no fractional part. A number that was never set reads 0, the same as a real zero.
         */
        private double intensity;
        private double intensityHigh;
        private int orgId;
        private String orgName;
        private double overIntensity;
        private double overRate;
        private int rate;
        private int rateHigh;

        public String getDate() {
            return date;
        }

        public int getEnterpriseId() {
            return enterpriseId;
        }

        public int getId() {
            return id;
        }

        public double getIntensity() {
            return intensity;
        }

        public double getIntensityHigh() {
            return intensityHigh;
        }

        public int getOrgId() {
            return orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public double getOverIntensity() {
            return overIntensity;
        }

        public double getOverRate() {
            return overRate;
        }

        public int getRate() {
            return rate;
        }

        public int getRateHigh() {
            return rateHigh;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setEnterpriseId(int enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIntensity(double intensity) {
            this.intensity = intensity;
        }

        public void setIntensityHigh(double intensityHigh) {
            this.intensityHigh = intensityHigh;
        }

        public void setOrgId(int orgId) {
            this.orgId = orgId;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public void setOverIntensity(double overIntensity) {
            this.overIntensity = overIntensity;
        }

        public void setOverRate(double overRate) {
            this.overRate = overRate;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        public void setRateHigh(int rateHigh) {
            this.rateHigh = rateHigh;
        }
    }
}
