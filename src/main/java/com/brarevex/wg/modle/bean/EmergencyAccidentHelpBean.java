/*
 * Holds, in public fields with no logic, an id, an aid link, a helper's id and name, state and
 * isLook ints, a video string and string coordinates.
 */
package com.brarevex.wg.modle.bean;

public class EmergencyAccidentHelpBean {
    /**
     * id : 28
     * aid : 23
     * helpUserId : 88
     * helpUserName : 2
     * state : 3
     * helpVideo : 4
     * isLook : 5
     * latitude : 6
     * longitdue : 7
     */

    public int id;
    public int aid;
    public int helpUserId;
    public String helpUserName;
    public int state;
    public String helpVideo;
    public int isLook;
    public String latitude;
    public String longitdue;
}
