/*
 * Reply of the my-channels request; SafeActivity treats code 1 as success and shows each channel's
 * cname as a tab.
 */
package com.brarevex.wg.ui.safelibrary.bean;

import java.util.List;

public class ChannelBean {
    public int code;
    public List<ObjectBean> object;

    public static class ObjectBean {
        private int id;
        private String cname;

        public int getId() {
            return id;
        }

        public String getCname() {
            return cname;
        }
    }
}
