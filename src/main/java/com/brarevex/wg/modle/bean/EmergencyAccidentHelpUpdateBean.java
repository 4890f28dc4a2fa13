/*
 * Pairs a state value with a record id and nothing else.
 */
package com.brarevex.wg.modle.bean;

public class EmergencyAccidentHelpUpdateBean {
    /**
     * state : 0
     * id : 0
     */

    public int state;
    public int id;
}
