/*
 * Models an organisation tree response around one grid. ObjectBean holds the grid itself in
 * gridsOrgThis, lists for the levels above, beside and below it, and two GridsOrg groupings.
 * UserInfo describes one grid node with its person counts and can nest User entries in organList.
 * User repeats the person fields but holds no list, so nesting stops there. GridsOrg spreads its
 * members over six fixed lists. GridsOrg and UserInfo each keep an isOpen flag that starts false
 * and changes only through setOpen in this code.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.ArrayList;
import java.util.List;

public class GridOrganizationBean {
    public int code;
    public String message;
    public ObjectBean object;

    /**
     * ObjectBean fields are public and read directly, with no accessors.
     */
    public static class ObjectBean {
        /**
         * These lists have no default, unlike those in GridsOrg, so they are null when the
         * response omits them.
         */
        public List<UserInfo> superGridsOrgList;
        public List<UserInfo> siblingGridsOrgList;
        /**
         * siblingGridsOrg2 and siblingGridsOrg3 use the GridsOrg shape rather than a plain list,
         * so their members sit in up to six numbered lists.
         */
        public GridsOrg siblingGridsOrg2;
        public GridsOrg siblingGridsOrg3;
        /**
         * This is a single UserInfo, not a list: the grid the response is centred on.
         */
        public UserInfo gridsOrgThis;
        public List<UserInfo> subordinateGridsOrg;
    }

    /**
     * The six lists share no index, so a caller that wants every member must read all six getters.
     */
    public static class GridsOrg {
        /**
         * Each list starts empty, so its getter returns an empty list unless a setter or the
         * deserializer replaces it with null.
         */
        private List<UserInfo> additionalProp6 = new ArrayList<>();
        private List<UserInfo> additionalProp5 = new ArrayList<>();
        private List<UserInfo> additionalProp4 = new ArrayList<>();
        private List<UserInfo> additionalProp3 = new ArrayList<>();
        private List<UserInfo> additionalProp2 = new ArrayList<>();
        private List<UserInfo> additionalProp1 = new ArrayList<>();
        /**
         * isOpen starts false; setOpen is the only writer in this class, and isOpen() reads it.
         */
        private boolean isOpen = false;

        public List<UserInfo> getAdditionalProp6() {
            return additionalProp6;
        }

        public List<UserInfo> getAdditionalProp5() {
            return additionalProp5;
        }

        public List<UserInfo> getAdditionalProp4() {
            return additionalProp4;
        }

        public List<UserInfo> getAdditionalProp3() {
            return additionalProp3;
        }

        public List<UserInfo> getAdditionalProp2() {
            return additionalProp2;
        }

        public List<UserInfo> getAdditionalProp1() {
            return additionalProp1;
        }

        public boolean isOpen() {
            return isOpen;
        }

        public void setAdditionalProp6(List<UserInfo> additionalProp6) {
            this.additionalProp6 = additionalProp6;
        }

        public void setAdditionalProp5(List<UserInfo> additionalProp5) {
            this.additionalProp5 = additionalProp5;
        }

        public void setAdditionalProp4(List<UserInfo> additionalProp4) {
            this.additionalProp4 = additionalProp4;
        }

        public void setAdditionalProp3(List<UserInfo> additionalProp3) {
            this.additionalProp3 = additionalProp3;
        }

        public void setAdditionalProp2(List<UserInfo> additionalProp2) {
            this.additionalProp2 = additionalProp2;
        }

        public void setAdditionalProp1(List<UserInfo> additionalProp1) {
            this.additionalProp1 = additionalProp1;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }
    }

    public static class UserInfo {
        /**
         * Same flag as in GridsOrg but held per UserInfo, so each node is toggled independently of
         * the others.
         */
        private boolean isOpen = false;
        private String appoName;
        private String organName;
        private String userName;
        private String userId;
        private String shortName;
        private String gridLevel;
        private String gridName;
        /**
         * subordinatePersonNum, personNum and thisPersonNum are strings; parse them before adding
         * or comparing, since "9" sorts after "10" as text.
         */
        private String subordinatePersonNum;
        private String enterpriseId;
        private String personNum;
        private String enterpriseName;
        private String thisPersonNum;
        private String positionLevel;
        private String phone;
        /**
         * organList holds User entries, which have no list of their own, so nesting ends one level
         * below UserInfo; it has no default and may be null.
         */
        private List<User> organList;

        public String getAppoName() {
            return appoName;
        }

        public String getOrganName() {
            return organName;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserId() {
            return userId;
        }

        public String getShortName() {
            return shortName;
        }

        public String getGridLevel() {
            return gridLevel;
        }

        public String getGridName() {
            return gridName;
        }

        public String getSubordinatePersonNum() {
            return subordinatePersonNum;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public String getPersonNum() {
            return personNum;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public String getThisPersonNum() {
            return thisPersonNum;
        }

        public String getPositionLevel() {
            return positionLevel;
        }

        public String getPhone() {
            return phone;
        }

        public List<User> getOrganList() {
            return organList;
        }

        public boolean isOpen() {
            return isOpen;
        }

        public void setAppoName(String appoName) {
            this.appoName = appoName;
        }

        public void setOrganName(String organName) {
            this.organName = organName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public void setGridLevel(String gridLevel) {
            this.gridLevel = gridLevel;
        }

        public void setGridName(String gridName) {
            this.gridName = gridName;
        }

        public void setSubordinatePersonNum(String subordinatePersonNum) {
            this.subordinatePersonNum = subordinatePersonNum;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public void setPersonNum(String personNum) {
            this.personNum = personNum;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public void setThisPersonNum(String thisPersonNum) {
            this.thisPersonNum = thisPersonNum;
        }

        public void setPositionLevel(String positionLevel) {
            this.positionLevel = positionLevel;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * The setter stores the caller's list reference, so later changes to that list show
         * through getOrganList.
         */
        public void setOrganList(List<User> organList) {
            this.organList = organList;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }
    }

    /**
     * User has the person fields of UserInfo but no isOpen, gridName, subordinate or this-grid
     * counts and no organList, so a User cannot be toggled or hold children.
     */
    public static class User {
        private String appoName;
        private String enterpriseId;
        private String enterpriseName;
        private String gridLevel;
        private String organName;
        /**
         * personNum is text here too, so it needs parsing before any arithmetic.
         */
        private String personNum;
        private String phone;
        private String positionLevel;
        private String shortName;
        private String userId;
        private String userName;

        public String getAppoName() {
            return appoName;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public String getGridLevel() {
            return gridLevel;
        }

        public String getOrganName() {
            return organName;
        }

        public String getPersonNum() {
            return personNum;
        }

        public String getPhone() {
            return phone;
        }

        public String getPositionLevel() {
            return positionLevel;
        }

        public String getShortName() {
            return shortName;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setAppoName(String appoName) {
            this.appoName = appoName;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public void setGridLevel(String gridLevel) {
            this.gridLevel = gridLevel;
        }

        public void setOrganName(String organName) {
            this.organName = organName;
        }

        public void setPersonNum(String personNum) {
            this.personNum = personNum;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPositionLevel(String positionLevel) {
            this.positionLevel = positionLevel;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
