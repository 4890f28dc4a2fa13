/*
 * Response holding code, message and an object typed as CancelTaskTransRecord.ObjectBean.
 */
package com.brarevex.wg.modle.bean;

public class XjUploadRecord {
    public int code;
    public String message;
    public CancelTaskTransRecord.ObjectBean object;

    public static class ObjectBean {
    }
}
