package com.brarevex.wg.modle.bean.other;

/**
 * Holds a code, a message and an ObjectBean that declares no fields.
 */
public class MeetingCreateRecord {
    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {

    }
}
