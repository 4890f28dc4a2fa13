/*
 * Reply reduced to code, message and an object read as a String, each exposed through a getter
 * only.
 */
package com.brarevex.wg.modle.bean.other;

public class HandoverInspectRecord {
    private int code;
    private String object;
    private String message;

    public int getCode() {
        return code;
    }

    public String getObject() {
        return object;
    }

    public String getMessage() {
        return message;
    }
}
