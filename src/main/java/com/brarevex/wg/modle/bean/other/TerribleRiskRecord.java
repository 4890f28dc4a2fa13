/*
 * Wraps a response code, a message and an ObjectBean that has no fields.
 */
package com.brarevex.wg.modle.bean.other;

public class TerribleRiskRecord {

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {
    }
}
