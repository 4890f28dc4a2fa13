/*
 * Reply with code, message and an object wrapping a list of entries with userName, sendTime and
 * soundUrl. These fields are private with getters only.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class FindBroadcastRecord {
    private int code;
    private ObjectBean object;
    private String message;

    public int getCode() {
        return code;
    }

    public ObjectBean getObject() {
        return object;
    }

    public String getMessage() {
        return message;
    }

    public static class ObjectBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * isPlay is public and writable, unlike the read-only fields beside it, and stays
             * false unless something sets it.
             */
            public boolean isPlay;
            private String userName;
            private String sendTime;
            private String soundUrl;

            public String getUserName() {
                return userName;
            }

            public String getSendTime() {
                return sendTime;
            }

            public String getSoundUrl() {
                return soundUrl;
            }
        }
    }
}
