/*
 * Response with code, message and an empty object, whose field is typed with
 * CancelTaskTransRecord's ObjectBean.
 */
package com.brarevex.wg.modle.bean.other;

public class CancelTaskRecord {

    /**
     * code : 0
     * object : {}
     * message : 作废成功
     */

    public int code;
    public CancelTaskTransRecord.ObjectBean object;
    public String message;

    public static class ObjectBean {
    }
}
