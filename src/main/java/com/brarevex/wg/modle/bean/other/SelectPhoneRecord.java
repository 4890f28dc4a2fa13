/*
 * Holds a code, a message and one ObjectBean that describes a user account with its enterprise,
 * organisation, location and login details, through plain getters and setters. Most ObjectBean
 * fields are typed Object, so they keep whatever value is assigned without conversion, and readers
 * must check the runtime type before casting. The few int fields default to 0 when unset, and
 * isDispatcher alone is a String. No method validates, copies or derives anything; each getter
 * returns the field as last set.
 */
package com.brarevex.wg.modle.bean.other;

/**
 * 获取用户手机号
 */
public class SelectPhoneRecord {

    /**
     * Primitive int, so it reads 0 if never set.
     */
    private int code;
    private String message;
    /**
     * Null until setObject is called, so callers must check it before reading account fields.
     */
    private ObjectBean object;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ObjectBean getObject() {
        return object;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Keeps the passed reference rather than a copy, so later edits to that ObjectBean show
     * through this record.
     */
    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * Implements neither Serializable nor Parcelable, so it cannot be passed through either
     * mechanism as it stands.
     */
    public static class ObjectBean {

        /**
         * Typed Object, so the value keeps whatever runtime type it is given, such as a String, a
         * Number or a collection. Turning it into text with String.valueOf yields the four-letter
         * text null when the field is null, so test for null first where that matters.
         */
        private Object appoName;
        private Object areaCode;
        private Object basicMessage;
        /**
         * One of the few primitive fields here: it reads 0 when unset, while the Object fields
         * read null.
         */
        private int enterpriseId;
        private Object enterpriseName;
        private int id;
        private Object inspectCycle;
        private Object isDisabled;
        /**
         * A String rather than an int flag, so compare it with equals; == checks reference
         * identity.
         */
        private String isDispatcher;
        /**
         * isLegal, isOfficer and isSuper are ints, not booleans. No allowed values are enforced,
         * so any int is stored.
         */
        private int isLegal;
        private int isOfficer;
        private Object isSelectPhoto;
        private int isSuper;
        private Object isUseCache;
        private Object isValid;
        private Object kid;
        private Object kindName;
        /**
         * Coordinates are Objects as well. To do arithmetic, cast to Number or parse a String
         * first, since no numeric type is imposed.
         */
        private Object latitude;
        private Object loginName;
        private Object longitude;
        private Object orgLevel;
        private Object organCode;
        /**
         * organId is an Object while enterpriseId and id are ints, so the two kinds of id cannot
         * be compared directly without conversion.
         */
        private Object organId;
        private Object organName;
        private Object parentCode;
        /**
         * password and token are stored and returned exactly as assigned; this class applies no
         * transformation to them.
         */
        private Object password;
        private Object phone;
        private Object regMainIndustriesMax;
        private Object regMainIndustriesMin;
        private int safetySupervisionDepartment;
        /**
         * Typed Object even though the name suggests a list, so a reader must cast it back to the
         * collection type it was given; the same holds for userOrgList.
         */
        private Object subEnterList;
        private Object token;
        private Object userName;
        private Object userOrgList;
        private Object vgaMessage;

        /**
         * Each getter returns the raw field; no casting or defaulting happens on the way out.
         */
        public Object getAppoName() {
            return appoName;
        }

        public Object getAreaCode() {
            return areaCode;
        }

        public Object getBasicMessage() {
            return basicMessage;
        }

        public int getEnterpriseId() {
            return enterpriseId;
        }

        public Object getEnterpriseName() {
            return enterpriseName;
        }

        public int getId() {
            return id;
        }

        public Object getInspectCycle() {
            return inspectCycle;
        }

        public Object getIsDisabled() {
            return isDisabled;
        }

        public String getIsDispatcher() {
            return isDispatcher;
        }

        public int getIsLegal() {
            return isLegal;
        }

        public int getIsOfficer() {
            return isOfficer;
        }

        public Object getIsSelectPhoto() {
            return isSelectPhoto;
        }

        public int getIsSuper() {
            return isSuper;
        }

        public Object getIsUseCache() {
            return isUseCache;
        }

        public Object getIsValid() {
            return isValid;
        }

        public Object getKid() {
            return kid;
        }

        public Object getKindName() {
            return kindName;
        }

        public Object getLatitude() {
            return latitude;
        }

        public Object getLoginName() {
            return loginName;
        }

        public Object getLongitude() {
            return longitude;
        }

        public Object getOrgLevel() {
            return orgLevel;
        }

        public Object getOrganCode() {
            return organCode;
        }

        public Object getOrganId() {
            return organId;
        }

        public Object getOrganName() {
            return organName;
        }

        public Object getParentCode() {
            return parentCode;
        }

        public Object getPassword() {
            return password;
        }

        public Object getPhone() {
            return phone;
        }

        public Object getRegMainIndustriesMax() {
            return regMainIndustriesMax;
        }

        public Object getRegMainIndustriesMin() {
            return regMainIndustriesMin;
        }

        public int getSafetySupervisionDepartment() {
            return safetySupervisionDepartment;
        }

        public Object getSubEnterList() {
            return subEnterList;
        }

        public Object getToken() {
            return token;
        }

        public Object getUserName() {
            return userName;
        }

        public Object getUserOrgList() {
            return userOrgList;
        }

        public Object getVgaMessage() {
            return vgaMessage;
        }

        /**
         * Each setter accepts any value, including null, and overwrites the field.
         */
        public void setAppoName(Object appoName) {
            this.appoName = appoName;
        }

        public void setAreaCode(Object areaCode) {
            this.areaCode = areaCode;
        }

        public void setBasicMessage(Object basicMessage) {
            this.basicMessage = basicMessage;
        }

        public void setEnterpriseId(int enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public void setEnterpriseName(Object enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInspectCycle(Object inspectCycle) {
            this.inspectCycle = inspectCycle;
        }

        public void setIsDisabled(Object isDisabled) {
            this.isDisabled = isDisabled;
        }

        public void setIsDispatcher(String isDispatcher) {
            this.isDispatcher = isDispatcher;
        }

        public void setIsLegal(int isLegal) {
            this.isLegal = isLegal;
        }

        public void setIsOfficer(int isOfficer) {
            this.isOfficer = isOfficer;
        }

        public void setIsSelectPhoto(Object isSelectPhoto) {
            this.isSelectPhoto = isSelectPhoto;
        }

        public void setIsSuper(int isSuper) {
            this.isSuper = isSuper;
        }

        public void setIsUseCache(Object isUseCache) {
            this.isUseCache = isUseCache;
        }

        public void setIsValid(Object isValid) {
            this.isValid = isValid;
        }

        public void setKid(Object kid) {
            this.kid = kid;
        }

        public void setKindName(Object kindName) {
            this.kindName = kindName;
        }

        public void setLatitude(Object latitude) {
            this.latitude = latitude;
        }

        public void setLoginName(Object loginName) {
            this.loginName = loginName;
        }

        public void setLongitude(Object longitude) {
            this.longitude = longitude;
        }

        public void setOrgLevel(Object orgLevel) {
            this.orgLevel = orgLevel;
        }

        public void setOrganCode(Object organCode) {
            this.organCode = organCode;
        }

        public void setOrganId(Object organId) {
            this.organId = organId;
        }

        public void setOrganName(Object organName) {
            this.organName = organName;
        }

        public void setParentCode(Object parentCode) {
            this.parentCode = parentCode;
        }

        public void setPassword(Object password) {
            this.password = password;
        }

        public void setPhone(Object phone) {
            this.phone = phone;
        }

        public void setRegMainIndustriesMax(Object regMainIndustriesMax) {
            this.regMainIndustriesMax = regMainIndustriesMax;
        }

        public void setRegMainIndustriesMin(Object regMainIndustriesMin) {
            this.regMainIndustriesMin = regMainIndustriesMin;
        }

        public void setSafetySupervisionDepartment(int safetySupervisionDepartment) {
            this.safetySupervisionDepartment = safetySupervisionDepartment;
        }

        public void setSubEnterList(Object subEnterList) {
            this.subEnterList = subEnterList;
        }

        public void setToken(Object token) {
            this.token = token;
        }

        public void setUserName(Object userName) {
            this.userName = userName;
        }

        public void setUserOrgList(Object userOrgList) {
            this.userOrgList = userOrgList;
        }

        public void setVgaMessage(Object vgaMessage) {
            this.vgaMessage = vgaMessage;
        }
    }
}
