/*
 * Holds a login reply: a code, a message and an ObjectBean with the user's id, names, organisation
 * codes and many other attributes. All fields are private and reached only through getters and
 * setters that return and store values as-is. Most ObjectBean fields are typed Object, so callers
 * get back whatever was stored and must check its runtime type before casting. Only enterpriseId,
 * id, isSuper and safetySupervisionDepartment are ints, and only organCode, organName, parentCode,
 * userName and appoName are Strings.
 */
package com.brarevex.wg.modle.bean.other;

public class LoginOtherRecord {

    /**
     * Starts at 0, with message and object null, until the setters run.
     */
    private int code;
    private String message;

    private ObjectBean object;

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
     * Returns null until setObject is called, so reading any user attribute needs a null check
     * first.
     */
    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * Object-typed fields start null and int fields start 0, so a missing int cannot be told apart
     * from a real 0.
     */
    public static class ObjectBean {
        private Object areaCode;
        private Object basicMessage;
        private int enterpriseId;
        private Object enterpriseName;
        private int id;
        private Object inspectCycle;
        private Object isDisabled;
        private Object isSelectPhoto;
        /**
         * An int, while isDisabled, isValid, isUseCache and isSelectPhoto are Object, so these
         * flags cannot all be read the same way.
         */
        private int isSuper;
        private Object isUseCache;
        private Object isValid;
        private Object kid;
        private Object kindName;
        private Object latitude;
        private Object loginName;
        private Object longitude;
        private Object organId;
        private String organCode;
        private Object orgLevel;
        private String organName;
        private String parentCode;
        private Object password;
        private Object phone;
        private Object regMainIndustriesMax;
        private Object regMainIndustriesMin;
        private Object subEnterList;
        /**
         * Typed Object, so reading it as text needs a cast, which throws ClassCastException if
         * another type was stored.
         */
        private Object token;
        private int safetySupervisionDepartment;
        private String userName;
        private Object userOrgList;
        private Object vgaMessage;
        private String appoName;

        public String getAppoName() {
            return appoName;
        }

        public void setAppoName(String appoName) {
            this.appoName = appoName;
        }

        /**
         * Returns the stored Object as-is; it may be null or any type that setAreaCode was given.
         */
        public Object getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(Object areaCode) {
            this.areaCode = areaCode;
        }

        public Object getBasicMessage() {
            return basicMessage;
        }

        public void setBasicMessage(Object basicMessage) {
            this.basicMessage = basicMessage;
        }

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
         * Returns the int id, 0 when never set.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getInspectCycle() {
            return inspectCycle;
        }

        public void setInspectCycle(Object inspectCycle) {
            this.inspectCycle = inspectCycle;
        }

        public Object getIsDisabled() {
            return isDisabled;
        }

        public void setIsDisabled(Object isDisabled) {
            this.isDisabled = isDisabled;
        }

        public Object getIsSelectPhoto() {
            return isSelectPhoto;
        }

        public void setIsSelectPhoto(Object isSelectPhoto) {
            this.isSelectPhoto = isSelectPhoto;
        }

        public int getIsSuper() {
            return isSuper;
        }

        public void setIsSuper(int isSuper) {
            this.isSuper = isSuper;
        }

        public Object getIsUseCache() {
            return isUseCache;
        }

        public void setIsUseCache(Object isUseCache) {
            this.isUseCache = isUseCache;
        }

        public Object getIsValid() {
            return isValid;
        }

        public void setIsValid(Object isValid) {
            this.isValid = isValid;
        }

        public Object getKid() {
            return kid;
        }

        public void setKid(Object kid) {
            this.kid = kid;
        }

        public Object getKindName() {
            return kindName;
        }

        public void setKindName(Object kindName) {
            this.kindName = kindName;
        }

        /**
         * Typed Object, unlike the String lat in LocationRecord, so turning it into a number needs
         * a type check first.
         */
        public Object getLatitude() {
            return latitude;
        }

        public void setLatitude(Object latitude) {
            this.latitude = latitude;
        }

        public Object getLoginName() {
            return loginName;
        }

        public void setLoginName(Object loginName) {
            this.loginName = loginName;
        }

        /**
         * Typed Object, unlike the String lng in LocationRecord, so turning it into a number needs
         * a type check first.
         */
        public Object getLongitude() {
            return longitude;
        }

        public void setLongitude(Object longitude) {
            this.longitude = longitude;
        }

        public Object getOrganId() {
            return organId;
        }

        public void setOrganId(Object organId) {
            this.organId = organId;
        }

        public String getOrganCode() {
            return organCode;
        }

        public void setOrganCode(String organCode) {
            this.organCode = organCode;
        }

        /**
         * Typed Object here, while LevelListCountRecord rows store orgLevel as int, so values
         * cannot be compared without a type check and conversion.
         */
        public Object getOrgLevel() {
            return orgLevel;
        }

        public void setOrgLevel(Object orgLevel) {
            this.orgLevel = orgLevel;
        }

        public String getOrganName() {
            return organName;
        }

        public void setOrganName(String organName) {
            this.organName = organName;
        }

        public String getParentCode() {
            return parentCode;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
        }

        public Object getPassword() {
            return password;
        }

        public void setPassword(Object password) {
            this.password = password;
        }

        public Object getPhone() {
            return phone;
        }

        public void setPhone(Object phone) {
            this.phone = phone;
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
         * Typed Object, so iterating it needs an instanceof check and a cast first.
         */
        public Object getSubEnterList() {
            return subEnterList;
        }

        public void setSubEnterList(Object subEnterList) {
            this.subEnterList = subEnterList;
        }

        public Object getToken() {
            return token;
        }

        public void setToken(Object token) {
            this.token = token;
        }

        /**
         * Returns 0 when never set, the same as an explicit 0.
         */
        public int getSafetySupervisionDepartment() {
            return safetySupervisionDepartment;
        }

        public void setSafetySupervisionDepartment(int safetySupervisionDepartment) {
            this.safetySupervisionDepartment = safetySupervisionDepartment;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * Typed Object, so iterating it needs an instanceof check and a cast first.
         */
        public Object getUserOrgList() {
            return userOrgList;
        }

        public void setUserOrgList(Object userOrgList) {
            this.userOrgList = userOrgList;
        }

        public Object getVgaMessage() {
            return vgaMessage;
        }

        public void setVgaMessage(Object vgaMessage) {
            this.vgaMessage = vgaMessage;
        }
    }
}
