/*
 * Generic response with code, message and an untyped object that callers must cast.
 */
package com.brarevex.wg.modle.bean.other;

public class BaseRecord {
    public int code;
    public String message;
    public Object object;
}
