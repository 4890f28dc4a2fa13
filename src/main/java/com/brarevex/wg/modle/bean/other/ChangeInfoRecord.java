/*
 * Response with code, message and an object field whose type is the empty nested class that is
 * also named object.
 */
package com.brarevex.wg.modle.bean.other;

public class ChangeInfoRecord {

    /**
     * code : 0
     * object : {}
     * message : 成功
     */

    public int code;
    public object object;
    public String message;

    public static class object {
    }
}
