/*
 * Models a map response: a code and message, then an object of four lists of located items,
 * covering enterprise entries, hd entries, risk points and danger points, each carrying its
 * coordinates as strings. The first two types use public fields matching the sample; riskPoint and
 * noticeBoards do not appear in the sample and their element types use private fields behind
 * getters and setters. Callers must parse the coordinate strings themselves and should treat each
 * list as possibly null.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class FindCoordinateRecord {
    /**
     * code : 0
     * message : k
     * object : {"enterpriseMapDetailVOList":[{"id":0,"areaName":"d","areaCode":"e","enterpriseName":"f","shortName":"g","latitude":"h","longitude":"i","gridLevel":"3","cityName":"j"}],"hdExtendVOList":[{"hdId":0,"disUserId":"3","longitude":"a","latitude":"b","rectifyState":"4","rectReaded":0}]}
     */

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {
        /**
         * Each entry holds names, an area code, string coordinates and a gridLevel string.
         */
        public List<EnterpriseMapDetailVOListBean> enterpriseMapDetailVOList;
        public List<HdExtendVOListBean> hdExtendVOList;

        public List<FXPoint> riskPoint;//风险点集合
        public List<DangerPoint> noticeBoards; //危险岗位集合

        public static class EnterpriseMapDetailVOListBean {
            /**
             * id : 0
             * areaName : d
             * areaCode : e
             * enterpriseName : f
             * shortName : g
             * latitude : h
             * longitude : i
             * gridLevel : 3
             * cityName : j
             */

            public int id;
            public String areaName;
            public String areaCode;
            public String enterpriseName;
            public String shortName;
            /**
             * Coordinates are strings; parse them before use, and expect a parse failure when a
             * value is empty or not numeric.
             */
            public String latitude;
            public String longitude;
            /**
             * Starts as "1" on construction, so an instance whose gridLevel is never set reads "1"
             * rather than null.
             */
            public String gridLevel="1";
            public String cityName;
        }

        /**
         * Names its id hdId and keeps disUserId and rectifyState as strings, even though the
         * sample values look numeric.
         */
        public static class HdExtendVOListBean {
            /**
             * hdId : 0
             * disUserId : 3
             * longitude : a
             * latitude : b
             * rectifyState : 4
             * rectReaded : 0
             */

            public int hdId;
            public String disUserId;
            public String longitude;
            public String latitude;
            public String rectifyState;
            /**
             * An int, while rectifyState beside it is a string, so compare each with a value of
             * the matching type.
             */
            public int rectReaded;
        }

        /**
         * The coordinates here are named lng and lat rather than longitude and latitude as in the
         * other entry types.
         */
        public static class DangerPoint{
            private String lng;                             // 危险岗位经度
            private String lat;                            // 危险岗位维度
            private String noticeBoardImg;                                     // 警示牌

            public String getLng() {
                return lng;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getNoticeBoardImg() {
                return noticeBoardImg;
            }

            public void setNoticeBoardImg(String noticeBoardImg) {
                this.noticeBoardImg = noticeBoardImg;
            }
        }


        /**
         * Keeps id and enterpriseId as strings, unlike the int ids in the other entry types, so
         * compare them as text.
         */
        public static class FXPoint {

            private String id;
            private String riskPointName;                             // 风险点名称
            private String longitude;                            // 风险点经度
            private String latitude;                                     // 风险点纬度
            private String riskLevel;                             // 风险点等级
            private String enterpriseId;                           // 企业ID


            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getRiskPointName() {
                return riskPointName;
            }

            public void setRiskPointName(String riskPointName) {
                this.riskPointName = riskPointName;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getRiskLevel() {
                return riskLevel;
            }

            public void setRiskLevel(String riskLevel) {
                this.riskLevel = riskLevel;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public void setEnterpriseId(String enterpriseId) {
                this.enterpriseId = enterpriseId;
            }
        }
    }
}
