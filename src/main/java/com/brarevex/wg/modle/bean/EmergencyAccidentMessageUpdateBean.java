/*
 * Carries only a state value and the id it applies to.
 */
package com.brarevex.wg.modle.bean;

public class EmergencyAccidentMessageUpdateBean {
    /**
     * state : 0
     * id : 0
     */

    public int state;
    public int id;
}
