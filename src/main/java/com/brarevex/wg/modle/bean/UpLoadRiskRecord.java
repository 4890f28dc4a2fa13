/*
 * Response with a status code, a message and a payload object that has no fields.
 */
package com.brarevex.wg.modle.bean;

public class UpLoadRiskRecord {

    public ObjectBean object;
    public int code;
    public String message;

    public static class ObjectBean {
    }
}
