/*
 * Response with code, message and an empty object type that carries no data.
 */
package com.brarevex.wg.modle.bean.other;

public class DeptapproveRecord {

    /**
     * code : 0
     * object : {}
     * message : 操作成功
     */

    public int code;
    public ObjectBean object;
    public String message;

    public static class ObjectBean {
    }
}
