/*
 * Holds a list of HeWeather6 results, each with a status string and a list of basic entries giving
 * ids, names, areas, coordinates and time zone as Strings.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class HotRecord {

    /**
     * The field and its element type share the name HeWeather6. Java keeps variable and type names
     * apart, so List<HeWeather6> still names the nested class.
     */
    public List<HeWeather6> HeWeather6;
    public static class HeWeather6{

        public List<basic> basic;
        public String status;

    }


    public static class basic{

        public String cid;
        public String location;
        public String parent_city;
        public String admin_area;
        public String cnty;
        public String lat;
        public String lon;
        public String tz;
        public String type;

    }
}
