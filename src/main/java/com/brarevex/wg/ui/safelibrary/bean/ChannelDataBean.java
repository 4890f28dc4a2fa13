/*
 * Reply holding one channel's articles under object.list; each ListBean carries the title,
 * subtitle, cover picture and id shown in a ChannelDataAdapter article row.
 */
package com.brarevex.wg.ui.safelibrary.bean;

import java.util.List;

public class ChannelDataBean {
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

        public static class ListBean {
            private String title;
            private String subTitle;
            private String coverPic;
            /**
             * Id handed to RootClick when the article row is tapped.
             */
            private int id;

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
        }
    }
}
