package com.brarevex.wg.modle.bean;

public class EpidmicBean {
    /**
     * dead : 0
     * serious : 1
     * ok : 2
     * fix : 3
     * susp : 4
     * enterpriseId : 0
     * areaCode : a
     */

    public int dead;
    public int serious;
    public int ok;
    public int fix;
    public int susp;
    public int enterpriseId;
    /**
     * areaCode is a String, while the five figures above are ints.
     */
    public String areaCode;
}
