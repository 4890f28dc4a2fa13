/*
 * Response for a department approval, with a status code, a message and an empty payload.
 */
package com.brarevex.wg.modle.bean;

public class DeptapproveRecord {


    public int code;

    public String message;
    public ObjectBean object;

    public static class ObjectBean {


    }
}
