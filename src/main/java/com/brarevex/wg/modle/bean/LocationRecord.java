/*
 * Models a location lookup reply keyed by status rather than code; Result nests a Location with
 * longitude and latitude as strings, Ad_info with an integer adcode, and an ip string.
 */
package com.brarevex.wg.modle.bean;

public class LocationRecord {

    public int status;
    public String message;
    public Result result;

    public static class Result {

        public Location location;
        public Ad_info ad_info;
        public String ip;
    }

    public static class Location {

        public String lng;
        public String lat;
    }

    public static class Ad_info {

        public String city;
        public String nation;
        public int adcode;
        public String province;
    }
}
