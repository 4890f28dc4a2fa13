/*
 * Holds a code, a message and one ObjectBean pairing an int apprState with an apprise string.
 */
package com.brarevex.wg.modle.bean;

public class HdAppraiseRecord {

    public int code;
    public ObjectBean object;
    public String message;

    public static class ObjectBean {

        public int apprState;
        public String apprise;
    }
}
