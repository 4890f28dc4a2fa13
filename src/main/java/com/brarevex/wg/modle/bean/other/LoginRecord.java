package com.brarevex.wg.modle.bean.other;

/**
 * Reply of the login call. LoginPresenter stores object as JSON under "user_info" and LoginUtil
 * reads it back, so object is the signed-in user for the whole app.
 */
public class LoginRecord {
    public int code;
    public String message;
    public object object;

    public static class object {
        public int id;
        public String token;
        public String userName;
        public String phone;
        public int enterpriseId;
        public String enterpriseName;
        /**
         * 2 is a government unit, anything else an enterprise.
         */
        public int unitType;
        public String organId;
        public String organName;
        public String organCode;
        public int orgLevel;
        public String appoName;
        public String parentCode;
        public String gridLevel;
        public String inspectCycle;
        public int safetySupervisionDepartment;
        public String areaCode;
        public String areaLevel1;
        public String areaLevel2;
        public String areaLevel3;
        public String areaLevel4;
        public String areaLevel5;
        public String areaLevel2Name;
        public String areaLevel3Name;
        public String areaLevel4Name;
        public String areaLevel5Name;
        /**
         * Switches given by the server, 1 for on: IM messages, audio/video, dispatcher role,
         * offline cache and picking photos from the album.
         */
        public int basicMessage;
        public int vgaMessage;
        public int isDispatcher;
        public int isUseCache;
        public int isSelectPhoto;
    }
}
