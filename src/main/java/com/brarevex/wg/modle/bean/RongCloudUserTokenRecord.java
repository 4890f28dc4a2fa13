package com.brarevex.wg.modle.bean;

/**
 * 获取用户token
 */
public class RongCloudUserTokenRecord {

    public int code;
    public String message;
    public ObjectBean objectBean;

    /**
     * No fields are declared here, so only code and message report the outcome of the request.
     */
    public static class ObjectBean {

    }
}
