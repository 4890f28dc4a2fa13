/*
 * Holds one message record in public fields: ids for itself, its aid and the finding user, state,
 * isFirst and isLook ints, a video string, string coordinates, and int safetySupervisionDepartment
 * and enterpriseId values.
 */
package com.brarevex.wg.modle.bean;

public class EmergencyAccidentMessageBean {
    /**
     * id : 23
     * aid : 12
     * findUserId : 888
     * findUserName : 3
     * state : 4
     * isFirst : 5
     * liveVideo : 6
     * longitdue : 1
     * latitude : 2
     * isLook : 9
     * safetySupervisionDepartment : 0
     * enterpriseId : 0
     */

    public int id;
    public int aid;
    public int findUserId;
    public String findUserName;
    public int state;
    public int isFirst;
    public String liveVideo;
    public String longitdue;
    public String latitude;
    public int isLook;
    public int safetySupervisionDepartment;
    public int enterpriseId;
}
