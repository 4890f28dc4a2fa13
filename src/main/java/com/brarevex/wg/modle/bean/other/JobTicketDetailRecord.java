/*
 * Holds a numeric code, a message and a single FireParamBean payload in object, all as public
 * fields with no logic.
 */
package com.brarevex.wg.modle.bean.other;

public class JobTicketDetailRecord {

    public int code;
    public String message;
    public FireParamBean object;
}
