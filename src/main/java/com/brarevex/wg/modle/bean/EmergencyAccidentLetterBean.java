/*
 * Holds one letter record in public fields: its own id, the aid it links to, the letter user's id
 * and name, state and isLook ints, message and video strings, and latitude and longitdue as
 * strings.
 */
package com.brarevex.wg.modle.bean;

public class EmergencyAccidentLetterBean {
    /**
     * id : 0
     * aid : 4
     * letterUserId : 5
     * letterUserName : 6
     * state : 7
     * letterMessage : 8
     * letterVideo : 9
     * isLook : 10
     * latitude : 11
     * longitdue : 12
     */

    public int id;
    public int aid;
    public int letterUserId;
    public String letterUserName;
    public int state;
    public String letterMessage;
    public String letterVideo;
    public int isLook;
    public String latitude;
    public String longitdue;
}
