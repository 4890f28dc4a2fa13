/*
 * Holds a status code, a message and an ObjectBean that declares no fields.
 */
package com.brarevex.wg.modle.bean;

public class SetZgUserNewRecord {

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {
    }
}
