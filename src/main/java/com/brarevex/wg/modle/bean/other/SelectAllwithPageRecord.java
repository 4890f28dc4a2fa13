/*
 * Holds a paged result: a code and a message, plus an ObjectBean with a page count and a list of
 * ListBean entries. Each entry records a message send with its sender, recipient and enterprise
 * details. All fields are public, and there are no methods.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class SelectAllwithPageRecord  {

    public int code;
    public ObjectBean object;
    public String message;

    public static class ListBean {
        public String enterpriseName;
        public int hiddenId;
        public int id;
        public int msgType;
        public String organName;
        public String receiver;
        public String recipientDetail;
        public int recipientId;
        public String recipientMobile;
        public String regMainIndustriesMax;
        public String sendTime;
        public int sendUserId;
        public String sendUserName;
    }

    public static class ObjectBean {
        public int pages;
        /**
         * Reads null if never assigned, as distinct from an empty list.
         */
        public List<ListBean> list;
    }
}
