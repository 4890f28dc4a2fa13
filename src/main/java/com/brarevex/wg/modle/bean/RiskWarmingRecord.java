/*
 * Holds a status code, a message and a list of ObjectBean rows with recipient, message type, send
 * state and time fields, and no methods.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class RiskWarmingRecord {

    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean {

        public int id;
        public int recipientId;
        public String recipientDetail;
        public String recipientMobile;
        public int msgType;
        /**
         * note, sendUserId and sendUserName are Object and need a type check before use; unset int
         * fields read 0.
         */
        public Object note;
        public String receiver;
        public String createTime;
        public int enterpriseId;
        public int hiddenId;
        public int sendState;
        public Object sendUserId;
        public Object sendUserName;
        public String sendTime;
        public int rowno;
    }
}
