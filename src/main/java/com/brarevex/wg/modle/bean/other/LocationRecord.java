/*
 * Holds a status, a message and a Result with an ip, a Location whose lat and lng are Strings, and
 * an Ad_info with nation, province, city and an int adcode.
 */
package com.brarevex.wg.modle.bean.other;

public class LocationRecord {

    public String message;
    public Result result;
    public int status;

    public static class Result {

        public String ip;
        public Location location;
        public Ad_info ad_info;
    }

    public static class Location {

        public String lat;
        public String lng;
    }

    public static class Ad_info {

        public String nation;
        public String province;
        public String city;
        public int adcode;
    }
}
