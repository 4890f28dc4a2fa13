/*
 * Four public int fields plus one String; no methods or checks.
 */
package com.brarevex.wg.modle.bean.other;

public class EmergencyAccidentLookBean {
    public int id;

    public int userId;

    public int aid;

    public int type;
    public String userName;
}
