/*
 * Two public int fields and nothing else; both default to 0.
 */
package com.brarevex.wg.modle.bean.other;

public class EmergencyAccidentHelpUpdateBean {
    public int id;

    public int state;
}
