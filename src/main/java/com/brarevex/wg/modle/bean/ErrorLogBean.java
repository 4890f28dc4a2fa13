/*
 * Holds a response code and message; its object type declares no fields at all.
 */
package com.brarevex.wg.modle.bean;

public class ErrorLogBean {
    /**
     * code : 0
     * message : a
     * object : {}
     */

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {
    }
}
