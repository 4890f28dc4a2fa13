/*
 * Reply with code and message; its ObjectBean is empty and non-static, so an instance can only
 * exist tied to an enclosing record.
 */
package com.brarevex.wg.modle.bean;

public class MemberXjDataRecord {
    public int code;
    public String message;
    public ObjectBean object;
    public class ObjectBean {
    }
}
