/*
 * Response with public code, message and object; the object wraps a list of rows that each hold
 * only a device number string.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class VideoDeviceRecord {
    public int code;
    public ObjectBean object;
    public String message;

    public static class ObjectBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * This is the only field a row has, so a row carries nothing but this string.
             */
            private String deviceNo;

            public String getDeviceNo() {
                return deviceNo;
            }
        }
    }
}
