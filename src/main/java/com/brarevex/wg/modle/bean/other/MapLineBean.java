/*
 * Reply whose object is a list of entries holding a position string. PositionBean, with lat and
 * lng Strings, is a separate type: position stays a String in ObjectBean, so getting a
 * PositionBean from it takes a separate parse.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class MapLineBean {
    public int code;
    public List<ObjectBean> object;

    public static class ObjectBean {
        public String position;
    }

    public static class PositionBean {
        private String lat;
        private String lng;

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
