/*
 * Response with code, message and an empty object holder, which CancelTaskRecord also uses as the
 * type of its object field.
 */
package com.brarevex.wg.modle.bean.other;

public class CancelTaskTransRecord {

    /**
     * code : 0
     * object : {}
     * message : 作废成功
     */

    public int code;
    public ObjectBean object;
    public String message;

    public static class ObjectBean {
    }
}
