/*
 * Reply where only code and message carry data; ObjectBean declares no fields.
 */
package com.brarevex.wg.modle.bean;

public class MeetingCreateRecord {

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {
    }
}
