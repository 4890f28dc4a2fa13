/*
 * Response wrapper with code and message. Its ObjectBean has no fields, so object holds no data.
 */
package com.brarevex.wg.modle.bean.other;

public class QnTokenRecord {


    /**
     * object : {}
     * code : 0
     * message : 七牛云Token
     */

    public ObjectBean object;
    public int code;
    public String message;

    public static class ObjectBean {
    }
}
