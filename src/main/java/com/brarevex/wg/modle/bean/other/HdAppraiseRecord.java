/*
 * Public-field holder: a code, a message and a nested object with an int state and a text string.
 */
package com.brarevex.wg.modle.bean.other;

public class HdAppraiseRecord {

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {

        public int apprState;
        public String apprise;

    }
}
