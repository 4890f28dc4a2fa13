/*
 * Holds a user's id and name together with a type, an aid link and its own id.
 */
package com.brarevex.wg.modle.bean;

public class EmergencyAccidentLookBean {
    /**
     * userId : 76
     * userName : 2
     * type : 3
     * aid : 4
     * id : 5
     */

    public int userId;
    public String userName;
    public int type;
    public int aid;
    public int id;
}
