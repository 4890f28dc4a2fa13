/*
 * Holds a result made of an integer code, a message and one ObjectBean payload. The payload is a
 * single record with person details, a site, a reason, a state and a data source. Several facts
 * come as an int paired with a String, such as state with stateStr, and the class stores each half
 * independently without deriving one from the other. The payload has no lists or nested
 * collections, so it is made entirely of flat scalar fields.
 */
package com.brarevex.wg.modle.bean.other;

public class ResettlementDetailBean {

    /**
     * These fields are public and also reachable through the accessors below, and both paths touch
     * the same storage.
     */
    public int code;
    public String message;
    public ObjectBean object;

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

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * The nested type is static, so it can be created without an outer instance. With no
     * constructor, its ints start at 0 and its strings at null.
     */
    public static class ObjectBean {

        /**
         * Creation time is a string, not a date type, so comparing or ordering records by it needs
         * parsing by the reader.
         */
        private String createTime;
        /**
         * This int comes paired with its text form in dataSourceStr. Calling setDataSource alone
         * leaves dataSourceStr at its earlier value or null, so the two agree only if a writer
         * sets both.
         */
        private int dataSource;
        private String dataSourceStr;
        private int enterId;
        private int id;
        private int protectGroup;
        private String protectGroupStr;
        /**
         * The same int-plus-text pairing holds for protectGroup, reason and state. A reader
         * choosing which half to show should not assume the two agree.
         */
        private int reason;
        private String reasonStr;
        /**
         * This id is held alongside registerUserName, but the two are set separately and nothing
         * here checks that they match.
         */
        private int registerUserId;
        private String registerUserName;
        /**
         * siteId and siteName are independent, so changing the id through setSiteId does not
         * update the name.
         */
        private int siteId;
        private String siteName;
        private int state;
        private String stateStr;
        private String transName;
        private int transPpId;
        /**
         * Age and sex are ints, so a value that was never set reads as 0 just like a real 0, and
         * no range is enforced.
         */
        private int userAge;
        private String userName;
        private String userNation;
        /**
         * The phone is kept as text with no format check.
         */
        private String userPhone;
        private String userReligion;
        private int userSex;

        public String getCreateTime() {
            return createTime;
        }

        public int getDataSource() {
            return dataSource;
        }

        public String getDataSourceStr() {
            return dataSourceStr;
        }

        public int getEnterId() {
            return enterId;
        }

        public int getId() {
            return id;
        }

        public int getProtectGroup() {
            return protectGroup;
        }

        public String getProtectGroupStr() {
            return protectGroupStr;
        }

        public int getReason() {
            return reason;
        }

        public String getReasonStr() {
            return reasonStr;
        }

        public int getRegisterUserId() {
            return registerUserId;
        }

        public String getRegisterUserName() {
            return registerUserName;
        }

        public int getSiteId() {
            return siteId;
        }

        public String getSiteName() {
            return siteName;
        }

        public int getState() {
            return state;
        }

        public String getStateStr() {
            return stateStr;
        }

        public String getTransName() {
            return transName;
        }

        public int getTransPpId() {
            return transPpId;
        }

        public int getUserAge() {
            return userAge;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserNation() {
            return userNation;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getUserReligion() {
            return userReligion;
        }

        public int getUserSex() {
            return userSex;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDataSource(int dataSource) {
            this.dataSource = dataSource;
        }

        public void setDataSourceStr(String dataSourceStr) {
            this.dataSourceStr = dataSourceStr;
        }

        public void setEnterId(int enterId) {
            this.enterId = enterId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setProtectGroup(int protectGroup) {
            this.protectGroup = protectGroup;
        }

        public void setProtectGroupStr(String protectGroupStr) {
            this.protectGroupStr = protectGroupStr;
        }

        public void setReason(int reason) {
            this.reason = reason;
        }

        public void setReasonStr(String reasonStr) {
            this.reasonStr = reasonStr;
        }

        public void setRegisterUserId(int registerUserId) {
            this.registerUserId = registerUserId;
        }

        public void setRegisterUserName(String registerUserName) {
            this.registerUserName = registerUserName;
        }

        public void setSiteId(int siteId) {
            this.siteId = siteId;
        }

        public void setSiteName(String siteName) {
            this.siteName = siteName;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setStateStr(String stateStr) {
            this.stateStr = stateStr;
        }

        public void setTransName(String transName) {
            this.transName = transName;
        }

        public void setTransPpId(int transPpId) {
            this.transPpId = transPpId;
        }

        public void setUserAge(int userAge) {
            this.userAge = userAge;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserNation(String userNation) {
            this.userNation = userNation;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public void setUserReligion(String userReligion) {
            this.userReligion = userReligion;
        }

        public void setUserSex(int userSex) {
            this.userSex = userSex;
        }
    }
}
