/*
 * Holds a code, a message and an ObjectBean that declares no fields.
 */
package com.brarevex.wg.modle.bean;

public class InserRecord {

    public int code;
    public ObjectBean object;
    public String message;

    public static class ObjectBean {
    }
}
