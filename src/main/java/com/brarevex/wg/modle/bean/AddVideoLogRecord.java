/*
 * Response for adding a video log, with only a status code and a message.
 */
package com.brarevex.wg.modle.bean;

public class AddVideoLogRecord {
    public int code;
    public String message;
}
