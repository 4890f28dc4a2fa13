/*
 * Reply kept as its code and an object read as a single String.
 */
package com.brarevex.wg.modle.bean.other;

public class OutsourcingManagementCode {
    private int code;
    private String object;

    public int getCode() {
        return code;
    }

    public String getObject() {
        return object;
    }
}
