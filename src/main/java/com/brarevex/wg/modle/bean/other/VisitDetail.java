/*
 * Minimal response with only a status code and a message, for replies that carry no object.
 */
package com.brarevex.wg.modle.bean.other;

public class VisitDetail {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
