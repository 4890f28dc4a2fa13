package com.brarevex.wg.modle.bean.other;

/**
 * 获取融云用户token
 */

public class RongCloudUserTokenRecord {


    /**
     * code : 1
     * message : 成功
     * object : {"userId":82,"token":"<token>"}
     */

    public int code;
    public String message;
    public ObjectBean objectBean;
    /**
     * Declares no fields, so nothing inside the response object is held here.
     */
    public static class ObjectBean {
    }
}
