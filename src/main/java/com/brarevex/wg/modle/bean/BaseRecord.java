/*
 * Generic response with a status code, a message and an untyped payload that the caller must cast
 * or convert.
 */
package com.brarevex.wg.modle.bean;

public class BaseRecord {

    public int code;
    public String message;
    public Object object;
}
