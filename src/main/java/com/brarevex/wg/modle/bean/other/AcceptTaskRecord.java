/*
 * Holds a code, a message and an empty payload object.
 */
package com.brarevex.wg.modle.bean.other;

/**
 * 接收任务
 **/
public class AcceptTaskRecord{

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {
    }
}
