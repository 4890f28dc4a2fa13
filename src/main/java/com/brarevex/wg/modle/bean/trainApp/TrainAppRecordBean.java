/*
 * Response whose object holds three strings: userName, countId and passNum.
 */
package com.brarevex.wg.modle.bean.trainApp;

public class TrainAppRecordBean {
    public int code;
    public ObjectBean object;
    public String message;

    public static class ObjectBean {
        public String userName;
        public String countId;
        public String passNum;
    }
}
