/*
 * Public-field holder with no methods; findUserName, coordinates and liveVideo are Strings, the
 * rest ints, so unset values read null or 0.
 */
package com.brarevex.wg.modle.bean.other;

public class EmergencyAccidentMessageBean {
    public int id;

    public int aid;

    public int enterpriseId;

    public int findUserId;

    public int safetySupervisionDepartment;

    public String findUserName;

    public String latitude;

    public String longitdue;

    public String liveVideo;

    public int isFirst;

    public int state;

    public int isLook;
}
