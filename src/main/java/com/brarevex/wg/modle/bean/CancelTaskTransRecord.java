/*
 * Response for cancelling a task transfer, with a status code, a message and an empty payload.
 */
package com.brarevex.wg.modle.bean;

public class CancelTaskTransRecord {


    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {

    }
}
