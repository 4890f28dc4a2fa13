/*
 * Holds only a numeric code and a message, with no payload.
 */
package com.brarevex.wg.modle.bean.other;

public class AddVideoLogRecord {

    public int code;
    public String message;
}
