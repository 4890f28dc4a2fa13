/*
 * Holds a status code and a message; its ObjectBean declares no fields, so it carries no data.
 */
package com.brarevex.wg.modle.bean;

public class RiskYsRecord {

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {
    }
}
