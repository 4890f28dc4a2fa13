/*
 * Holds a list of user entries in public fields with no behavior; unlike the single-object
 * records, object here is a List of ObjectBean, so it may be null, empty or hold many entries.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class FindMapUserRecord {

    public String message;
    public int code;
    public List<ObjectBean> object;

    public static class ObjectBean {

        public Object kindName;
        public String sex;
        /**
         * latitude and longitude are typed Object, not numbers, so reading them as coordinates
         * needs a runtime type check and a conversion; either may be null.
         */
        public Object latitude;
        public Object regMainIndustriesMax;
        public String loginName;
        public Object vgaMessage;
        public String shortName;
        public Object areaCode;
        public String password;
        public Object appoName;
        public String enterpriseName;
        /**
         * Flags such as isOfficer, isLegal, isChoice, isSuper and isValid are plain ints that
         * default to 0.
         */
        public int isOfficer;
        public Object isSelectPhoto;
        public int enterpriseId;
        public Object idCard;
        public Object safetySupervisionDepartment;
        public Object longitude;
        public String kid;
        public String userName;
        public Object unitType;
        public Object subEnterList;
        public Object basicMessage;
        public Object parentCode;
        public Object isDisabled;
        public int id;
        public Object isUseCache;
        public Object userOrgList;
        public String token;
        public Object orgLevel;
        public Object inspectCycle;
        public int isLegal;
        public Object regMainIndustriesMin;
        public String phone;
        public int isChoice;
        public Object organId;
        public Object organName;
        public Object organCode;
        public int isSuper;
        public int isValid;
    }
}
