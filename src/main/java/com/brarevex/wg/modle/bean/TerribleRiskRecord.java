/*
 * Result wrapper whose object type declares no fields.
 */
package com.brarevex.wg.modle.bean;

public class TerribleRiskRecord {

    public int code;
    public String message;
    public ObjectBean object;
    public static class ObjectBean {
    }
}
