/*
 * Reply with code, message and an object holding a list of entries plus a total. Each entry has
 * areaName, pname, mobile, qyName, an int id and coordinates. Nested fields are private with
 * getters only.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class RescueMaterialBean {
    public int code;
    public ObjectBean object;
    public String message;

    public static class ObjectBean {
        private List<ListBean> list;
        /**
         * total is sent as a String and is never checked against list.size() here.
         */
        private String total;

        public List<ListBean> getList() {
            return list;
        }

        public String getTotal() {
            return total;
        }

        public static class ListBean {
            private String areaName;
            private String pname;
            private String mobile;
            private String qyName;
            private int id;
            /**
             * Coordinates are Strings, so placing an entry by position needs parsing to numbers
             * and handling null or empty values.
             */
            private String longitude;
            private String latitude;

            public String getAreaName() {
                return areaName;
            }

            public String getPname() {
                return pname;
            }

            public String getMobile() {
                return mobile;
            }

            public String getQyName() {
                return qyName;
            }

            public int getId() {
                return id;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getLatitude() {
                return latitude;
            }
        }
    }
}
