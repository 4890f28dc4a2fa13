/*
 * Status code and message, with a payload typed as CancelTaskTransRecord.ObjectBean.
 */
package com.brarevex.wg.modle.bean.other;

public class XjUploadRecord {

    public int code;
    public String message;
    public CancelTaskTransRecord.ObjectBean object;

    public static class ObjectBean {
    }
}
