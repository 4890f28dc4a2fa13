/*
 * Response wrapper with code and message. Its ObjectBean declares no fields, so object carries
 * nothing.
 */
package com.brarevex.wg.modle.bean.other;

public class RefuseTaskRecord {


    /**
     * object : {}
     * code : 0
     * message : 拒绝整改任务成功
     */

    public ObjectBean object;
    public int code;
    public String message;

    public static class ObjectBean {
    }
}
