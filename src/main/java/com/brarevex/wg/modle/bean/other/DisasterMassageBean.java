/*
 * Holds a message event: an int type and a DataBean with the content, createTime, userName and
 * three int codes for msgType, source and gridLevel. All fields are read-only and never assigned
 * in the class, so data stays null and the ints read 0 unless something outside fills them.
 */
package com.brarevex.wg.modle.bean.other;

public class DisasterMassageBean {
    private int type;
    private DataBean data;

    public int getType() {
        return type;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String content;
        private String createTime;
        private String userName;
        private int msgType;
        private int source;
        private int gridLevel;

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUserName() {
            return userName;
        }

        public int getMsgType() {
            return msgType;
        }

        public int getSource() {
            return source;
        }

        public int getGridLevel() {
            return gridLevel;
        }
    }
}
