/*
 * Carries a state value plus three int ids: mid, id and pid.
 */
package com.brarevex.wg.modle.bean;

public class EmergencyAccidentUpdateBean {
    /**
     * state : 0
     * mid : 0
     * id : 0
     * pid : 0
     */

    public int state;
    public int mid;
    public int id;
    public int pid;
}
