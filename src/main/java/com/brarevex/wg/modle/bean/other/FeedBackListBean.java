/*
 * Reply with code, message and an object listing feedback entries. Each entry has cate,
 * createTime, content, attr, replyContent and replyStatus. The top-level fields are public but
 * object also has a getter.
 */
package com.brarevex.wg.modle.bean.other;

import java.io.Serializable;
import java.util.List;

public class FeedBackListBean {
    public int code;
    public ObjectBean object;
    public String message;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Only this entry class implements Serializable. Because it is a static nested class, it
         * can be serialized without its non-serializable outer classes.
         */
        public static class ListBean implements Serializable {
            private int cate;
            private String createTime;
            private String content;
            private String attr;
            private String replyContent;
            /**
             * replyStatus is an int and reads as 0 when the reply omits it.
             */
            private int replyStatus;

            public int getCate() {
                return cate;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getContent() {
                return content;
            }

            public String getAttr() {
                return attr;
            }

            public String getReplyContent() {
                return replyContent;
            }

            public int getReplyStatus() {
                return replyStatus;
            }
        }
    }
}
