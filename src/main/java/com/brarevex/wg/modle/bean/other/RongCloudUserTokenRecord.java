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
    public ObjectBean object;
    /**
     * Holds the user id and token inside the response object.
     */
    public static class ObjectBean {
        public int userId;
        public String token;
    }
}
