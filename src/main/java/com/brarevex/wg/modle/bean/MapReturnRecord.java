/*
 * Reply whose only payload is a parentEnterId string, beside code and message.
 */
package com.brarevex.wg.modle.bean;

public class MapReturnRecord {
    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {
        public String parentEnterId;
    }
}
