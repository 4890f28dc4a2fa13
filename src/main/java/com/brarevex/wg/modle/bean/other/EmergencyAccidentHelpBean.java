/*
 * Flat public-field holder with no methods; ints default to 0, Strings to null.
 */
package com.brarevex.wg.modle.bean.other;

public class EmergencyAccidentHelpBean {
    public int id;

    public int aid;

    public int helpUserId;

    public String helpUserName;

    public String helpVideo;

    public String latitude;

    public String longitdue;

    public int state;

    public int isLook;
}
