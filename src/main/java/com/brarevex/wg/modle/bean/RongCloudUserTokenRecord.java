package com.brarevex.wg.modle.bean;

/**
 * 获取用户token
 */
public class RongCloudUserTokenRecord {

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
