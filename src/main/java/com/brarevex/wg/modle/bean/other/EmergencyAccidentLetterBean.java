/*
 * Public-field holder with no methods or checks; ints default to 0, Strings, coordinates included,
 * to null.
 */
package com.brarevex.wg.modle.bean.other;

public class EmergencyAccidentLetterBean {
    public int id;

    public int aid;

    public int letterUserId;

    public String letterUserName;

    public String letterVideo;

    public String latitude;

    public String longitdue;

    public String letterMessage;

    public int state;

    public int isLook;
}
