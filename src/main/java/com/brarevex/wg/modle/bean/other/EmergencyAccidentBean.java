package com.brarevex.wg.modle.bean.other;

public class EmergencyAccidentBean {
    /**
     * enterpriseId : 0
     * findUserId : 0
     * findUserName : 0
     * state : 0
     * liveVideo : aaa
     * latitude : b
     * longitdue : c
     * safetySupervisionDepartment : d
     */

    public int enterpriseId;
    public int findUserId;
    public String findUserName;
    public int state;
    public String liveVideo;
    public String latitude;
    /**
     * longitdue keeps the key spelling listed above, and both coordinates are held as strings.
     */
    public String longitdue;
    public int safetySupervisionDepartment;
}
