/*
 * Holds map data in one response: a code, a message and an object with four lists, for
 * enterprises, HdExtendVO entries, risk points and notice boards, each entry with a coordinate
 * pair stored as text. The first two entry types expose public fields, and the last two keep
 * private fields behind accessors. None of them converts or checks the coordinates.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class FindCoordinateRecord {

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {
        /**
         * Each of the four lists may be null or empty on its own, so a consumer drawing them has
         * to check each one before iterating.
         */
        public List<EnterpriseMapDetailVOListBean> enterpriseMapDetailVOList;
        public List<HdExtendVOListBean> hdExtendVOList;
        public List<FXPoint> riskPoint;
        public List<DangerPoint> noticeBoards;

        public static class EnterpriseMapDetailVOListBean {

            public String areaCode;
            public String areaName;
            public String cityName;
            public String enterpriseName;
            public int id;
            /**
             * Coordinates are strings. Turning them into numbers with Double.parseDouble throws
             * NumberFormatException on non-numeric text and NullPointerException on null.
             */
            public String latitude;
            public String longitude;
            public String shortName;
            /**
             * Starts as "1", so an entry built without a level still has one. Any later assignment
             * replaces it, null included.
             */
            public String gridLevel = "1";
        }

        public static class HdExtendVOListBean {

            public String disUserId;
            public int hdId;
            public String latitude;
            public String longitude;
            public int rectReaded;
            public String rectifyState;
        }

        /**
         * Exposes its coordinates through getLatitude and getLongitude, while DangerPoint uses
         * getLat and getLng, so code that places both kinds must read different accessors.
         */
        public static class FXPoint {

            private String enterpriseId;
            private String id;
            private String latitude;
            private String longitude;
            private String riskLevel;
            private String riskPointName;

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public String getId() {
                return id;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getRiskLevel() {
                return riskLevel;
            }

            public String getRiskPointName() {
                return riskPointName;
            }

            public void setEnterpriseId(String enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public void setRiskLevel(String riskLevel) {
                this.riskLevel = riskLevel;
            }

            public void setRiskPointName(String riskPointName) {
                this.riskPointName = riskPointName;
            }
        }

        public static class DangerPoint {

            private String lat;
            private String lng;
            private String noticeBoardImg;

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }

            public String getNoticeBoardImg() {
                return noticeBoardImg;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }

            public void setNoticeBoardImg(String noticeBoardImg) {
                this.noticeBoardImg = noticeBoardImg;
            }
        }
    }
}
