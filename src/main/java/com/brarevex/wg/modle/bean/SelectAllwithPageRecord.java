/*
 * Wraps a status code, a message and one page object whose list holds flat records naming a
 * sender, a recipient and an enterprise.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class SelectAllwithPageRecord {

    public int code;
    public String message;
    public ObjectBean object;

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

        public List<ListBean> list;
        /**
         * pages is a separate field and is not computed from the size of list.
         */
        public int pages;
    }
}
