/*
 * Holds the detail record of one enterprise and builds the GET request that fetches it by
 * enterprise number. Input.buildInput appends enterNo to urlEnd and passes the URL, GET and this
 * class to BaseInput. The reply fills code, message and object, where ObjectBean carries the
 * enterprise's registration, location and contact fields. Every ObjectBean field is a String with
 * a plain getter and setter, so the bean keeps no rules linking one field to another.
 */
package com.brarevex.wg.modle.bean.safe;

import com.android.volley.Request;
import com.brarevex.wg.http.volley.BaseInput;

public class EnterpriseInfoRecord {
    /**
     * A mutable static path; reassigning it changes every request built from this class
     * afterwards.
     */
    public static String urlEnd = "/RiskControl/findEnterDetail";
    public int code;
    public String message;
    /**
     * Null until assigned, so check it before calling any getter on it.
     */
    public ObjectBean object;

    /**
     * All fields start as null. Nothing in the class converts, trims or validates them, so callers
     * see each value exactly as it was set.
     */
    public static class ObjectBean {

        private String areaCode;
        private String companyCode;
        private String dealType;
        /**
         * enterNo and id are separate fields; buildInput queries by enterNo, not by id.
         */
        private String enterNo;
        private String enterType;
        private String enterpriseName;
        private String id;
        /**
         * Latitude and longitude are kept as text. Callers must parse them before using them as
         * coordinates, and a null or non-numeric value fails that parse.
         */
        private String latitude;
        private String legalPerson;
        private String legalPhone;
        private String longitude;
        private String regAddress;
        private String regArea;
        private String regCity;
        /**
         * Industry is held as two codes, Max and Min, named like the industryMax and industryMin
         * query parameters of other requests in this package.
         */
        private String regMainIndustryMax;
        private String regMainIndustryMin;
        private String regProvince;
        private String regStreet;
        private String regVillage;
        /**
         * Safety contact, separate from the legal person and legal phone above; each pair is set
         * independently.
         */
        private String safetyOfficer;
        private String safetyPhone;
        private String setTime;
        private String shortName;
        private String unitCode;

        public String getAreaCode() {
            return areaCode;
        }

        public String getCompanyCode() {
            return companyCode;
        }

        public String getDealType() {
            return dealType;
        }

        public String getEnterNo() {
            return enterNo;
        }

        public String getEnterType() {
            return enterType;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public String getId() {
            return id;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLegalPerson() {
            return legalPerson;
        }

        public String getLegalPhone() {
            return legalPhone;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getRegAddress() {
            return regAddress;
        }

        public String getRegArea() {
            return regArea;
        }

        public String getRegCity() {
            return regCity;
        }

        public String getRegMainIndustryMax() {
            return regMainIndustryMax;
        }

        public String getRegMainIndustryMin() {
            return regMainIndustryMin;
        }

        public String getRegProvince() {
            return regProvince;
        }

        public String getRegStreet() {
            return regStreet;
        }

        public String getRegVillage() {
            return regVillage;
        }

        public String getSafetyOfficer() {
            return safetyOfficer;
        }

        public String getSafetyPhone() {
            return safetyPhone;
        }

        public String getSetTime() {
            return setTime;

        }

        public String getShortName() {
            return shortName;
        }

        public String getUnitCode() {
            return unitCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setCompanyCode(String companyCode) {
            this.companyCode = companyCode;
        }

        public void setDealType(String dealType) {
            this.dealType = dealType;
        }

        public void setEnterNo(String enterNo) {
            this.enterNo = enterNo;
        }

        public void setEnterType(String enterType) {
            this.enterType = enterType;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLegalPerson(String legalPerson) {
            this.legalPerson = legalPerson;
        }

        public void setLegalPhone(String legalPhone) {
            this.legalPhone = legalPhone;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setRegAddress(String regAddress) {
            this.regAddress = regAddress;
        }

        public void setRegArea(String regArea) {
            this.regArea = regArea;
        }

        public void setRegCity(String regCity) {
            this.regCity = regCity;
        }

        public void setRegMainIndustryMax(String regMainIndustryMax) {
            this.regMainIndustryMax = regMainIndustryMax;
        }

        public void setRegMainIndustryMin(String regMainIndustryMin) {
            this.regMainIndustryMin = regMainIndustryMin;
        }

        public void setRegProvince(String regProvince) {
            this.regProvince = regProvince;
        }

        public void setRegStreet(String regStreet) {
            this.regStreet = regStreet;
        }

        public void setRegVillage(String regVillage) {
            this.regVillage = regVillage;
        }

        public void setSafetyOfficer(String safetyOfficer) {
            this.safetyOfficer = safetyOfficer;
        }

        public void setSafetyPhone(String safetyPhone) {
            this.safetyPhone = safetyPhone;
        }

        public void setSetTime(String setTime) {
            this.setTime = setTime;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public void setUnitCode(String unitCode) {
            this.unitCode = unitCode;
        }

        public static class DanContentsBean {
        }
    }

    /**
     * The constructor is package-private; build requests through buildInput.
     */
    public static class Input extends BaseInput<EnterpriseInfoRecord> {

        Input(String url) {
            super(url, Request.Method.GET, EnterpriseInfoRecord.class);
        }


        /**
         * enterNo is appended without URL encoding, and a null enterNo is sent as the text null.
         * For example, E01 gives urlEnd followed by ?enterNo=E01.
         */
        public static BaseInput<EnterpriseInfoRecord> buildInput(String enterNo) {
            String url = urlEnd +
                    "?enterNo=" + enterNo;
            return new Input(url);
        }
    }
}
