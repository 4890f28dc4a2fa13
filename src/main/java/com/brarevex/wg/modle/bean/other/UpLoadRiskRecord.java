/*
 * Holds a response's numeric code, its message text and an empty object payload.
 */
package com.brarevex.wg.modle.bean.other;

public class UpLoadRiskRecord {

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {
    }
}
