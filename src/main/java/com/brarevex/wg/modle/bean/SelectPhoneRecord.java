/*
 * Wraps a status code, a message and one ObjectBean describing a user account, all held in private
 * fields with getter and setter pairs. ObjectBean has 35 fields: 28 are typed Object, six are int
 * and isDispatcher is a String. Accessors store and return values unchanged, with no casting or
 * validation, so callers reading an Object field must check its runtime type themselves.
 */
package com.brarevex.wg.modle.bean;

public class SelectPhoneRecord {

    private int code;
    private String message;
    private ObjectBean object;

    /**
     * Returns 0 until setCode runs; no other member reads the code.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns null until setObject runs, so callers must check the result before calling any
     * ObjectBean getter.
     */
    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * Every accessor reads or writes exactly one field and no setter touches a second one, so
     * related values such as id and organId can disagree.
     */
    public static class ObjectBean {

        private Object appoName;
        private Object areaCode;
        private int enterpriseId;
        private Object enterpriseName;
        private int id;
        private Object inspectCycle;
        private Object isDisabled;
        private int isLegal;
        private int isOfficer;
        private Object isSelectPhoto;
        private int isSuper;
        private Object isUseCache;
        private Object isValid;
        private Object kid;
        private Object kindName;
        private Object latitude;
        private Object loginName;
        private Object longitude;
        private Object orgLevel;
        private Object organCode;
        private Object organId;
        private Object organName;
        private Object parentCode;
        private Object password;
        private Object phone;
        private Object regMainIndustriesMax;
        private int safetySupervisionDepartment;
        private Object regMainIndustriesMin;
        private Object subEnterList;
        private Object token;
        private Object userName;
        private Object userOrgList;
        private Object vgaMessage;
        private Object basicMessage;

        /**
         * isDispatcher is a String while isSuper, isLegal and isOfficer are ints, so it must be
         * tested with String equality, e.g. "1".equals(value). It is null until set.
         */
        private String isDispatcher;

        public String getIsDispatcher() {
            return isDispatcher;
        }

        public void setIsDispatcher(String isDispatcher) {
            this.isDispatcher = isDispatcher;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * token is typed Object, so the getter returns whatever reference was stored, and casting
         * it to String throws ClassCastException if another type was set.
         */
        public Object getToken() {
            return token;
        }

        public void setToken(Object token) {
            this.token = token;
        }

        public Object getLoginName() {
            return loginName;
        }

        public void setLoginName(Object loginName) {
            this.loginName = loginName;
        }

        /**
         * userName and loginName are separate Object fields; setting one does not fill in the
         * other.
         */
        public Object getUserName() {
            return userName;
        }

        public void setUserName(Object userName) {
            this.userName = userName;
        }

        public Object getPassword() {
            return password;
        }

        public void setPassword(Object password) {
            this.password = password;
        }

        /**
         * isSuper, isLegal and isOfficer are ints that read 0 when never set, and any int is
         * accepted.
         */
        public int getIsSuper() {
            return isSuper;
        }

        public void setIsSuper(int isSuper) {
            this.isSuper = isSuper;
        }

        public int getIsLegal() {
            return isLegal;
        }

        public void setIsLegal(int isLegal) {
            this.isLegal = isLegal;
        }

        public int getIsOfficer() {
            return isOfficer;
        }

        public void setIsOfficer(int isOfficer) {
            this.isOfficer = isOfficer;
        }

        public Object getIsValid() {
            return isValid;
        }

        public void setIsValid(Object isValid) {
            this.isValid = isValid;
        }

        public Object getPhone() {
            return phone;
        }

        public void setPhone(Object phone) {
            this.phone = phone;
        }

        /**
         * enterpriseId is an int that defaults to 0, while enterpriseName is an Object that
         * defaults to null, so the two look different when unset.
         */
        public int getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(int enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public Object getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(Object enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        /**
         * organId is an Object while id and enterpriseId are ints, so comparing it with them needs
         * a cast or conversion first.
         */
        public Object getOrganId() {
            return organId;
        }

        public void setOrganId(Object organId) {
            this.organId = organId;
        }

        public Object getOrganName() {
            return organName;
        }

        public void setOrganName(Object organName) {
            this.organName = organName;
        }

        public int getSafetySupervisionDepartment() {
            return safetySupervisionDepartment;
        }

        public void setSafetySupervisionDepartment(int safetySupervisionDepartment) {
            this.safetySupervisionDepartment = safetySupervisionDepartment;
        }

        public Object getAppoName() {
            return appoName;
        }

        public void setAppoName(Object appoName) {
            this.appoName = appoName;
        }

        public Object getOrganCode() {
            return organCode;
        }

        public void setOrganCode(Object organCode) {
            this.organCode = organCode;
        }

        public Object getParentCode() {
            return parentCode;
        }

        public void setParentCode(Object parentCode) {
            this.parentCode = parentCode;
        }

        public Object getOrgLevel() {
            return orgLevel;
        }

        public void setOrgLevel(Object orgLevel) {
            this.orgLevel = orgLevel;
        }

        public Object getInspectCycle() {
            return inspectCycle;
        }

        public void setInspectCycle(Object inspectCycle) {
            this.inspectCycle = inspectCycle;
        }

        public Object getBasicMessage() {
            return basicMessage;
        }

        public void setBasicMessage(Object basicMessage) {
            this.basicMessage = basicMessage;
        }

        public Object getVgaMessage() {
            return vgaMessage;
        }

        public void setVgaMessage(Object vgaMessage) {
            this.vgaMessage = vgaMessage;
        }

        public Object getKindName() {
            return kindName;
        }

        public void setKindName(Object kindName) {
            this.kindName = kindName;
        }

        public Object getKid() {
            return kid;
        }

        public void setKid(Object kid) {
            this.kid = kid;
        }

        /**
         * isValid, isDisabled, isUseCache and isSelectPhoto are typed Object, unlike the int
         * flags, so each getter returns whatever type was stored.
         */
        public Object getIsUseCache() {
            return isUseCache;
        }

        public void setIsUseCache(Object isUseCache) {
            this.isUseCache = isUseCache;
        }

        public Object getIsSelectPhoto() {
            return isSelectPhoto;
        }

        public void setIsSelectPhoto(Object isSelectPhoto) {
            this.isSelectPhoto = isSelectPhoto;
        }

        public Object getRegMainIndustriesMax() {
            return regMainIndustriesMax;
        }

        public void setRegMainIndustriesMax(Object regMainIndustriesMax) {
            this.regMainIndustriesMax = regMainIndustriesMax;
        }

        public Object getRegMainIndustriesMin() {
            return regMainIndustriesMin;
        }

        public void setRegMainIndustriesMin(Object regMainIndustriesMin) {
            this.regMainIndustriesMin = regMainIndustriesMin;
        }

        /**
         * longitude and latitude are typed Object, so using them as numbers needs the caller to
         * convert whatever type was stored; null means never set.
         */
        public Object getLongitude() {
            return longitude;
        }

        public void setLongitude(Object longitude) {
            this.longitude = longitude;
        }

        public Object getLatitude() {
            return latitude;
        }

        public void setLatitude(Object latitude) {
            this.latitude = latitude;
        }

        public Object getIsDisabled() {
            return isDisabled;
        }

        public void setIsDisabled(Object isDisabled) {
            this.isDisabled = isDisabled;
        }

        public Object getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(Object areaCode) {
            this.areaCode = areaCode;
        }

        /**
         * userOrgList and subEnterList are typed Object, so no element type is enforced and the
         * stored reference comes back as it was.
         */
        public Object getUserOrgList() {
            return userOrgList;
        }

        public void setUserOrgList(Object userOrgList) {
            this.userOrgList = userOrgList;
        }

        public Object getSubEnterList() {
            return subEnterList;
        }

        public void setSubEnterList(Object subEnterList) {
            this.subEnterList = subEnterList;
        }
    }
}
