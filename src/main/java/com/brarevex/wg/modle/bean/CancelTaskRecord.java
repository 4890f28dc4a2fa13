/*
 * Cancel-task response. Its object field is typed as the other record's empty payload, not as its
 * own.
 */
package com.brarevex.wg.modle.bean;

public class CancelTaskRecord {


    public int code;
    public String message;
    public CancelTaskTransRecord.ObjectBean object;

    public static class ObjectBean {


    }
}
