/*
 * Holds a code, a message and one FireParamBean object.
 */
package com.brarevex.wg.modle.bean;

public class JobTicketDetailRecord {

    public int code;
    public String message;
    public FireParamBean object;


}
