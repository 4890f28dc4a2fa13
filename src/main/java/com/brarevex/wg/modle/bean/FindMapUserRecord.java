/*
 * Holds a status code, a message and a list of user entries. Each entry mixes typed fields, such
 * as the int flags isOfficer, isLegal, isChoice, isValid and isSuper, with many Object-typed
 * fields. The Object fields default to null and need a runtime type check before any cast. The int
 * flags default to 0 when unset.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class FindMapUserRecord {

    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean {

        /**
         * Object-typed, like most fields below, so it can hold any runtime value or null.
         */
        public Object subEnterList;
        public int id;
        public int enterpriseId;
        public String kid;
        public String enterpriseName;
        public Object parentCode;
        public Object organCode;
        public Object organName;
        public Object unitType;
        public String shortName;
        public String loginName;
        public String password;
        public String userName;
        public Object regMainIndustriesMin;
        public Object regMainIndustriesMax;
        public Object inspectCycle;
        public Object basicMessage;
        public Object isDisabled;
        public Object kindName;
        public Object organId;
        public Object isSelectPhoto;
        public Object areaCode;
        public Object orgLevel;
        public Object isUseCache;
        public Object userOrgList;
        public String sex;
        public Object appoName;
        public Object safetySupervisionDepartment;
        public Object latitude;
        public Object longitude;
        public Object idCard;
        public String token;
        /**
         * The is-prefixed fields are ints, not booleans, so they are compared as numbers.
         */
        public int isOfficer;
        public int isLegal;
        public String phone;
        public Object vgaMessage;
        public int isChoice;
        public int isValid;
        public int isSuper;
    }
}
