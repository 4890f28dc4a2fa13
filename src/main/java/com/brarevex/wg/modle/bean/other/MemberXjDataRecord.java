package com.brarevex.wg.modle.bean.other;

/**
 * Holds a code, a message and an empty ObjectBean that is an inner, non-static class, so each
 * instance needs an enclosing MemberXjDataRecord.
 */
public class MemberXjDataRecord {
    public int code;
    public String message;
    public ObjectBean object;

    public class ObjectBean {
    }
}
