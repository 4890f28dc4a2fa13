/*
 * Reply for a single article: a code and message, plus an ObjectBean with the article's content,
 * title, subtitle, cover picture and id, and the int fields types, like and coll passed on as
 * received.
 */
package com.brarevex.wg.ui.safelibrary.bean;

public class ChannelDetailBean {
    public int code;
    public ObjectBean object;
    public String message;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private int types;
        private String content;
        private String title;
        private String subTitle;
        private String coverPic;
        private int id;
        private int like;
        private int coll;

        public int getTypes() {
            return types;
        }

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getCoverPic() {
            return coverPic;
        }

        public int getId() {
            return id;
        }

        public int getLike() {
            return like;
        }

        public int getColl() {
            return coll;
        }
    }
}
