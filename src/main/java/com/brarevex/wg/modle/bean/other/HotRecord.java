/*
 * Keeps a list under the field HeWeather6, where each entry has a status string and a list of
 * basic records whose fields, such as lat and lon, are all strings.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class HotRecord {

    public List<HeWeather6> HeWeather6;

    public static class HeWeather6 {

        public String status;
        public List<basic> basic;

    }

    public static class basic{
        public String admin_area;
        public String location;
        public String type;
        public String cnty;
        public String cid;
        public String parent_city;
        public String tz;
        public String lat;
        public String lon;
    }
}
