/*
 * Holds a code, a message and an ObjectBean whose only field is a parentEnterId String.
 */
package com.brarevex.wg.modle.bean.other;

public class MapReturnRecord {

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {

        public String parentEnterId;
    }
}
